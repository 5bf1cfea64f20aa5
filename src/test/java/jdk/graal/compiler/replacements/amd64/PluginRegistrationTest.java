package jdk.graal.compiler.replacements.amd64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;

import jdk.graal.compiler.core.common.calc.FloatConvert;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginFactory;
import jdk.graal.compiler.nodes.graphbuilderconf.GeneratedPluginInjectionProvider;
import jdk.graal.compiler.nodes.graphbuilderconf.InvocationPlugins;
import jdk.vm.ci.meta.MetaAccessProvider;
import jdk.vm.ci.runtime.JVMCI;

class PluginRegistrationTest {

    @Test
    void eachOverloadFindsItsOwnPlugin() throws ReflectiveOperationException {
        InvocationPlugins plugins = new InvocationPlugins();
        GeneratedPluginInjectionProvider injection = new GeneratedPluginInjectionProvider() {
            @Override
            public <T> T getInjectedArgument(Class<T> type) {
                return null;
            }
        };
        for (GeneratedPluginFactory factory : ServiceLoader.load(GeneratedPluginFactory.class)) {
            factory.registerPlugins(plugins, injection);
        }
        MetaAccessProvider metaAccess = JVMCI.getRuntime().getHostJVMCIBackend().getMetaAccess();
        Class<?> node = AMD64FloatConvertNode.class;

        assertEquals(Plugin_AMD64FloatConvertNode_convertToInt__0.class,
                        plugins.lookupInvocation(metaAccess.lookupJavaMethod(node.getDeclaredMethod("convertToInt", FloatConvert.class, float.class))).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToInt__1.class,
                        plugins.lookupInvocation(metaAccess.lookupJavaMethod(node.getDeclaredMethod("convertToInt", FloatConvert.class, double.class))).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToLong__2.class,
                        plugins.lookupInvocation(metaAccess.lookupJavaMethod(node.getDeclaredMethod("convertToLong", FloatConvert.class, float.class))).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToLong__3.class,
                        plugins.lookupInvocation(metaAccess.lookupJavaMethod(node.getDeclaredMethod("convertToLong", FloatConvert.class, double.class))).getClass());
        assertNull(plugins.lookupInvocation(metaAccess.lookupJavaMethod(node.getDeclaredMethod("getValue"))));
    }
}
