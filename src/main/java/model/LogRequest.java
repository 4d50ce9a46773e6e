package model;

/** The LogRequest message; it has no fields. */
public final class LogRequest {}
