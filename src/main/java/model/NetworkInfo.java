package model;

/** The NetworkInfo message; it has no fields. */
public final class NetworkInfo {}
