package model;

/** The payload of an event; it has no fields. */
public final class Payload {}
