package events;

/** An event published inside the app. */
public interface AppEvent {}
