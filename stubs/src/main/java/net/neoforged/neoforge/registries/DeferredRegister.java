// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

public class DeferredRegister<T> {
    private boolean registered;

    public static <T> DeferredRegister<T> create(String registry, String namespace) { return new DeferredRegister<>(); }
    public void register(net.neoforged.bus.api.IEventBus modEventBus) { registered = true; }

    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
        // The factory runs at once, not at registry time as in NeoForge.
        I value = factory.get();
        return () -> {
            if (!registered) throw new IllegalStateException("Registry object not present: " + name);
            return value;
        };
    }
}
