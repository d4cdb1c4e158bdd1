/*
 * Creates a dynamic proxy for an interface and provides a handler that forwards each proxied call
 * to a target object, matching by method name and parameter types. newProxy builds the proxy with
 * this class's loader. DelegatingInvocationHandler loads the same-named interface through the
 * target's class loader and calls the matching method on the target.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ProxyFactory {
    
    /**
     * Returns null instead of a proxy when handler is null; clazz must be an interface, or
     * Proxy.newProxyInstance throws IllegalArgumentException.
     */
    public static <T> T newProxy(final Class<T> clazz, final InvocationHandler handler) {
        if (handler == null) {
            return null;
        } else {
            final ClassLoader classLoader = ProxyFactory.class.getClassLoader();
            return clazz.cast(Proxy.newProxyInstance(
                    classLoader, new Class[] {clazz}, handler
            ));
        }
    }

    public static final class DelegatingInvocationHandler implements InvocationHandler {
        
        public final Object target;

        public DelegatingInvocationHandler(Object target) {
            this.target = target;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            final ClassLoader classLoader = this.target.getClass().getClassLoader();
            try {
                // Reloading the declaring interface by name through the target's loader maps a
                // call made on the caller's copy of the interface to the copy the target
                // implements.
                final Class<?> clazz = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                return clazz
                        .getDeclaredMethod(method.getName(), method.getParameterTypes())
                        .invoke(this.target, args);
            } catch (InvocationTargetException e) {
                // Unwraps the exception the target method threw, so the proxy's caller receives
                // that exception itself.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
