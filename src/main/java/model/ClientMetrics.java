package model;

/** The ClientMetrics message; it has no fields. */
public final class ClientMetrics {}
