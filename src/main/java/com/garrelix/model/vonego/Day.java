package com.garrelix.model.vonego;

/**
 * A day of pickup slots from the former Vonigo scheduling service. Only used as a list type.
 */
public class Day {
}
