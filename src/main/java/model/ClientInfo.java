package model;

/** The ClientInfo message; it has no fields. */
public final class ClientInfo {}
