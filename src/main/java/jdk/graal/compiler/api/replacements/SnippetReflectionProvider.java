package jdk.graal.compiler.api.replacements;

import jdk.vm.ci.meta.JavaConstant;

/**
 * Turns constants of the compiled program back into the objects they hold.
 */
public interface SnippetReflectionProvider {

    /**
     * Gets the object that {@code constant} holds, or null if it does not hold a {@code type}.
     */
    <T> T asObject(Class<T> type, JavaConstant constant);
}
