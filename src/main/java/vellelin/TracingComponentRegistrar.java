/*
 * Rewrites a Firebase registrar's components so that each named component's factory runs inside a
 * trace section carrying its name. Unnamed components pass through unchanged, and the list order
 * is kept.
 */
package vellelin;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrarProcessor;

public class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // the factory wraps the component as it was before this replacement
                Component<?> original = component;
                // The unchecked cast lets withFactory accept a factory that returns Object.
                component = ((Component<Object>) component).withFactory(
                        container -> trace(name, original, container));
            }
            result.add(component);
        }
        return result;
    }
    
    private static Object trace(String name, Component<?> component, ComponentContainer container) {
        try {
            TraceHelper.beginSection(name);
            return component.getFactory().create(container);
        } finally {
            // Runs even when the factory throws, so begin and end calls stay paired.
            TraceHelper.endSection();
        }
    }
}
