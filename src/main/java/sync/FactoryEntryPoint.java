package sync;

import entry.FactoryParts;

/** Entry point of an activity component: what the activity's Hilt view-model factory is made of. */
public interface FactoryEntryPoint {
    FactoryParts factoryParts();
}
