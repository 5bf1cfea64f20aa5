package jdk.graal.compiler.core.common.calc;

/**
 * The conversions of a float or double value to an int or long.
 */
public enum FloatConvert {
    F2I,
    D2I,
    F2L,
    D2L
}
