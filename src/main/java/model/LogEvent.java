package model;

/** The LogEvent message; it has no fields. */
public final class LogEvent {}
