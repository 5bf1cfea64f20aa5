/*
 * Checks that lookupInvocation tells the overloads apart among the plugins that Host's constructor
 * registers from the factories ServiceLoader finds. Lookup compares the declaring class, the
 * method name and every parameter type, so each float or double variant maps to its own generated
 * class, and these classes are numbered 0 to 3.
 */
package jdk.graal.compiler.replacements.amd64;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import host.Host;
import jdk.graal.compiler.core.common.calc.FloatConvert;

class PluginRegistrationTest {

    @Test
    void eachOverloadFindsItsOwnPlugin() throws NoSuchMethodException {
        Host host = new Host();
        Class<?> node = AMD64FloatConvertNode.class;

        assertEquals(Plugin_AMD64FloatConvertNode_convertToInt__0.class,
                        host.plugins.lookupInvocation(host.resolve(node, "convertToInt", FloatConvert.class, float.class)).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToInt__1.class,
                        host.plugins.lookupInvocation(host.resolve(node, "convertToInt", FloatConvert.class, double.class)).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToLong__2.class,
                        host.plugins.lookupInvocation(host.resolve(node, "convertToLong", FloatConvert.class, float.class)).getClass());
        assertEquals(Plugin_AMD64FloatConvertNode_convertToLong__3.class,
                        host.plugins.lookupInvocation(host.resolve(node, "convertToLong", FloatConvert.class, double.class)).getClass());
        // Nothing registered matches the name getValue with an empty parameter list, so lookup
        // gives null.
        assertNull(host.plugins.lookupInvocation(host.resolve(node, "getValue")));
    }
}
