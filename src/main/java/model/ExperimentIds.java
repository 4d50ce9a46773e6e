package model;

/** The ExperimentIds message; it has no fields. */
public final class ExperimentIds {}
