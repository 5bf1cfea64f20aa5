/*
 * Checks how the generated plugins for the four AMD64FloatConvertNode intrinsics behave under
 * graph builders that are set up in different ways. Each test resolves an overload through the
 * Host, runs its plugin on a conversion kind and a parameter input, and then inspects what the
 * builder pushed. A constant kind gives one convert node at once. A kind that is not constant
 * gives a PluginReplacementNode if the builder defers, and a failed assertion if it cannot defer.
 * Disabled plugins leave the call unhandled.
 */
package jdk.graal.compiler.replacements.amd64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import host.Host;
import host.HostGraphBuilder;
import host.ParameterNode;
import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.vm.ci.meta.JavaKind;
import jdk.vm.ci.meta.ResolvedJavaMethod;

class FloatConvertPluginTest {

    private final Host host = new Host();
    /**
     * Parameter 1 is the value to convert; the tests check by identity that the convert node keeps
     * exactly this node as its input.
     */
    private final ValueNode input = new ParameterNode(1);

    private ResolvedJavaMethod intrinsic(String name, Class<?> inputType) throws NoSuchMethodException {
        return host.resolve(AMD64FloatConvertNode.class, name, FloatConvert.class, inputType);
    }

    /**
     * Each overload, the conversion kind it is run with and the kind its result is pushed as.
     */
    private static final String INTRINSICS = """
                    convertToInt, float, F2I, Int
                    convertToInt, double, D2I, Int
                    convertToLong, float, F2L, Long
                    convertToLong, double, D2L, Long
                    """;

    /**
     * Requires exactly one push, of the expected kind, whose node converts with the expected
     * FloatConvert and holds the very input node passed in.
     */
    private void assertPushedConvertNode(HostGraphBuilder b, FloatConvert kind, JavaKind pushedKind) {
        assertEquals(1, b.pushed.size());
        assertEquals(pushedKind, b.pushed.get(0).kind());
        AMD64FloatConvertNode node = (AMD64FloatConvertNode) b.pushed.get(0).node();
        assertEquals(kind, node.getFloatConvert());
        assertSame(input, node.getValue());
    }

    @ParameterizedTest
    @CsvSource(textBlock = INTRINSICS)
    void constantKindPushesOneConvertNode(String name, Class<?> inputType, FloatConvert kind, JavaKind pushedKind) throws NoSuchMethodException {
        // With plugins enabled and no deferral, the constant kind is enough for the plugin to push
        // the convert node right away.
        HostGraphBuilder b = new HostGraphBuilder(true, false);

        assertTrue(host.invoke(b, intrinsic(name, inputType), host.constant(kind), input));
        assertPushedConvertNode(b, kind, pushedKind);
    }

    @ParameterizedTest
    @CsvSource(textBlock = INTRINSICS)
    void nonConstantKindIsDeferredThenCompleted(String name, Class<?> inputType, FloatConvert kind, JavaKind pushedKind) throws NoSuchMethodException {
        HostGraphBuilder deferring = new HostGraphBuilder(true, true);

        // Parameter 0 as the kind is not constant, so the deferring builder pushes a replacement
        // node as the call's return kind, for example Long for convertToLong.
        assertTrue(host.invoke(deferring, intrinsic(name, inputType), new ParameterNode(0), input));
        assertEquals(1, deferring.pushed.size());
        assertEquals(pushedKind, deferring.pushed.get(0).kind());
        PluginReplacementNode deferred = (PluginReplacementNode) deferring.pushed.get(0).node();

        HostGraphBuilder b = new HostGraphBuilder(true, false);
        // While argument 0 is still the parameter, the function reports false and pushes nothing.
        assertFalse(deferred.replace(b, host));
        assertTrue(b.pushed.isEmpty());

        // Setting argument 0 changes the node's own input list, so running the same function again
        // succeeds.
        deferred.getArguments().set(0, host.constant(kind));
        assertTrue(deferred.replace(b, host));
        assertPushedConvertNode(b, kind, pushedKind);
    }

    @Test
    void builderThatCannotDeferTripsTheAssertion() throws NoSuchMethodException {
        HostGraphBuilder b = new HostGraphBuilder(true, false);
        ValueNode kind = new ParameterNode(0);

        AssertionError error = assertThrows(AssertionError.class, () -> host.invoke(b, intrinsic("convertToLong", double.class), kind, input));
        // The message is the builder's class followed by the kind node, for example class
        // host.HostGraphBuilder Parameter(0).
        assertEquals(HostGraphBuilder.class + " " + kind, error.getMessage());
        assertTrue(b.pushed.isEmpty());
    }

    @Test
    void disabledPluginsHandleNothing() throws NoSuchMethodException {
        HostGraphBuilder b = new HostGraphBuilder(false, false);

        // Even with a constant kind, a builder whose plugins are disabled gets the call reported
        // as unhandled.
        assertFalse(host.invoke(b, intrinsic("convertToInt", float.class), host.constant(FloatConvert.F2I), input));
        assertTrue(b.pushed.isEmpty());
    }
}
