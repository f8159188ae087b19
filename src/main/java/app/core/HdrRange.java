package app.core;

/**
 * The dynamic range that video profiles are matched against.
 */
public final class HdrRange {
}
