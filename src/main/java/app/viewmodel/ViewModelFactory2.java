/*
 * Creates view models by first checking whether the requested class is registered in a class-keyed
 * map. Registered classes are built by a ViewModelFactory that the constructor sets up from a
 * component builder, and only through the extras-taking create. Every other class goes to the
 * fallback factory. The static create wires this up from a component looked up for the given
 * owner.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import core.ComponentBuilder;
import providers.ClassKeyMap;
import app.inject.ModuleRegistry;
import host.Achievement;
import lookup.ComponentLookup;

public final class ViewModelFactory2 implements androidx.lifecycle.a1 {

    public static final CreationExtras.Key<Object> DEFAULT_EXTRAS = new CreationExtras.Key<Object>() {
    };
    public final ClassKeyMap factories;
    public final androidx.lifecycle.a1 fallbackFactory;
    public final ViewModelFactory extrasFactory;

    public ViewModelFactory2(ClassKeyMap factories,
            androidx.lifecycle.a1 fallbackFactory, ComponentBuilder sessionHelper) {
        super();
        this.factories = factories;
        this.fallbackFactory = fallbackFactory;
        ViewModelFactory helperFactory = new ViewModelFactory(sessionHelper, 0);
        this.extrasFactory = helperFactory;
    }

    @Override
    public final ViewModel create(Class modelClass) {
        // A registered class cannot be built here without creation extras, so this path throws
        // instead of handing the class to the fallback.
        if (factories.containsKey(modelClass)) {
            throw new UnsupportedOperationException(
                    "`Factory.create(String, CreationExtras)` is not implemented. " +
                    "You may need to override the method and provide a custom implementation. " +
                    "Note that using `Factory.create(String)` is not supported and " +
                    "considered an error."
            );
        }
        return fallbackFactory.create(modelClass);
    }

    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        // Example: with only class A in factories, create(A, extras) reaches extrasFactory and
        // create(B, extras) reaches the fallback.
        if (factories.containsKey(modelClass)) {
            return extrasFactory.create(modelClass, extras);
        } else {
            return fallbackFactory.create(modelClass, extras);
        }
    }

    /**
     * The lookup result must be both a LevelDayPair and the activity component (ModuleRegistry), or a cast throws
     * ClassCastException.
     */
    public static ViewModelFactory2 create(Achievement owner, androidx.lifecycle.a1 fallbackFactory) {
        LevelDayPair entryPoint = (LevelDayPair) ComponentLookup.get(owner, LevelDayPair.class);
        ModuleRegistry component = (ModuleRegistry) entryPoint;
        ClassKeyMap buildModules = component.buildModules();
        // The builder takes the component and subcomponent held by the registry; the 22 and the
        // false flag are passed unchanged.
        ComponentBuilder sessionHelper = new ComponentBuilder(22, component.component, component.subComponent, false);
        return new ViewModelFactory2(buildModules, fallbackFactory, sessionHelper);
    }
}
