package jdk.graal.compiler.core.common.type;

import jdk.vm.ci.meta.JavaKind;

/**
 * The kind of value that a node stands for.
 */
public final class Stamp {

    private final JavaKind kind;

    public Stamp(JavaKind kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind.getJavaName();
    }
}
