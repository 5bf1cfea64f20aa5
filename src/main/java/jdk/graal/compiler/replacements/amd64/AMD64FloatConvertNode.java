/*
 * Models a float-to-integer conversion as a node that keeps the FloatConvert kind and the input
 * value given at construction. The four native overloads have no body. Their calls are handled by
 * generated plugins, which, as the tests show, push one such node built from a constant first
 * argument. That argument picks the conversion, and the second argument becomes the node's value.
 */
package jdk.graal.compiler.replacements.amd64;

import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.graph.Node;
import jdk.graal.compiler.nodes.ValueNode;

/**
 * The AMD64 conversion of a float or double value to an int or long, as its
 * {@link FloatConvert} says.
 */
public final class AMD64FloatConvertNode extends ValueNode {

    private final FloatConvert op;
    private final ValueNode value;

    public AMD64FloatConvertNode(FloatConvert op, ValueNode value) {
        this.op = op;
        this.value = value;
    }

    public FloatConvert getFloatConvert() {
        return op;
    }

    public ValueNode getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AMD64FloatConvertNode(" + op + ", " + value + ")";
    }

    /**
     * The tests pair this float overload with F2I and push its result as Int.
     */
    @Node.NodeIntrinsic
    public static native int convertToInt(FloatConvert op, float input);

    @Node.NodeIntrinsic
    public static native int convertToInt(FloatConvert op, double input);

    @Node.NodeIntrinsic
    public static native long convertToLong(FloatConvert op, float input);

    @Node.NodeIntrinsic
    public static native long convertToLong(FloatConvert op, double input);
}
