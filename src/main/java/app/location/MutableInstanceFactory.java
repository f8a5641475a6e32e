/*
 * Produces a new empty message of the argument's own type through its dynamicMethod; arguments
 * that are not GeneratedMessageLite fail the cast.
 */
package app.location;

final class MutableInstanceFactory implements NewInstanceSchema {
    MutableInstanceFactory() {
    }

    @Override
    public Object newInstance(Object obj) {
        return ((GeneratedMessageLite) obj).dynamicMethod(GeneratedMessageLite.MethodToInvoke.NEW_MUTABLE_INSTANCE, null, null);
    }
}
