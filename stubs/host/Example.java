/*
 * The start: plays the host of the generated AMD64 float-convert plug-ins and prints what each
 * call pushes.
 */
package host;

import java.util.List;

import jdk.graal.compiler.core.common.calc.FloatConvert;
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
            run(host, intrinsic, new HostGraphBuilder(true, false));
        }
        System.out.println("With plug-ins disabled:");
        run(host, INTRINSICS.get(0), new HostGraphBuilder(false, false));
    }

    private static ResolvedJavaMethod resolve(Host host, Intrinsic intrinsic) throws NoSuchMethodException {
        return host.resolve(AMD64FloatConvertNode.class, intrinsic.name, FloatConvert.class, intrinsic.input);
    }

    private static void run(Host host, Intrinsic intrinsic, HostGraphBuilder b) throws NoSuchMethodException {
        ResolvedJavaMethod method = resolve(host, intrinsic);
        boolean handled = host.invoke(b, method, host.constant(intrinsic.kind), new ParameterNode(1));
        System.out.println("  " + method.format("%r %n(%p)") + " with " + intrinsic.kind + ": " + (handled ? "handled" : "not handled") + "; " + pushed(b));
    }

    private static String pushed(HostGraphBuilder b) {
        return b.pushed.isEmpty() ? "nothing pushed" : "pushed " + b.pushed;
    }
}
