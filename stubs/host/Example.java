/*
 * The start: plays the host of the generated AMD64 float-convert plug-ins and prints what each
 * call pushes.
 */
package host;

import java.util.List;

import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.nodes.PluginReplacementNode;
import jdk.graal.compiler.nodes.ValueNode;
import jdk.graal.compiler.replacements.amd64.AMD64FloatConvertNode;
import jdk.vm.ci.meta.ResolvedJavaMethod;

public final class Example {

    private record Intrinsic(String name, Class<?> input, FloatConvert kind) {
    }

    private static final List<Intrinsic> INTRINSICS = List.of(
                    new Intrinsic("convertToInt", float.class, FloatConvert.F2I),
                    new Intrinsic("convertToInt", double.class, FloatConvert.D2I),
                    new Intrinsic("convertToLong", float.class, FloatConvert.F2L),
                    new Intrinsic("convertToLong", double.class, FloatConvert.D2L));

    public static void main(String[] args) throws NoSuchMethodException {
        Host host = new Host();
        System.out.println("Each intrinsic with a constant conversion kind:");
        for (Intrinsic intrinsic : INTRINSICS) {
            run(host, intrinsic, new HostGraphBuilder(true, false), host.constant(intrinsic.kind));
        }
        System.out.println("With plug-ins disabled:");
        run(host, INTRINSICS.get(0), new HostGraphBuilder(false, false), host.constant(FloatConvert.F2I));

        System.out.println("Deferred while the conversion kind is not constant, then completed with the kind set:");
        for (Intrinsic intrinsic : INTRINSICS) {
            PluginReplacementNode deferred = defer(host, intrinsic);
            deferred.getArguments().set(0, host.constant(intrinsic.kind));
            complete(host, deferred);
        }
        System.out.println("Deferred, then completed with the kind still not constant:");
        complete(host, defer(host, INTRINSICS.get(0)));
    }

    private static HostGraphBuilder run(Host host, Intrinsic intrinsic, HostGraphBuilder b, ValueNode kind) throws NoSuchMethodException {
        ResolvedJavaMethod method = host.resolve(AMD64FloatConvertNode.class, intrinsic.name, FloatConvert.class, intrinsic.input);
        boolean handled = host.invoke(b, method, kind, new ParameterNode(1));
        System.out.println("  " + method.format("%r %n(%p)") + " with kind " + kind + ": " + (handled ? "handled" : "not handled") + "; " + pushed(b));
        return b;
    }

    private static PluginReplacementNode defer(Host host, Intrinsic intrinsic) throws NoSuchMethodException {
        return (PluginReplacementNode) run(host, intrinsic, new HostGraphBuilder(true, true), new ParameterNode(0)).pushed.get(0).node();
    }

    private static void complete(Host host, PluginReplacementNode deferred) {
        HostGraphBuilder b = new HostGraphBuilder(true, false);
        boolean replaced = deferred.replace(b, host);
        System.out.println("    " + deferred + ": " + (replaced ? "replaced" : "not replaced") + "; " + pushed(b));
    }

    private static String pushed(HostGraphBuilder b) {
        return b.pushed.isEmpty() ? "nothing pushed" : "pushed " + b.pushed;
    }
}
