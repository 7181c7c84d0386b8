package coil;

import coil.fetch.Fetcher;
import coil.map.Mapper;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ComponentRegistryBuilder {

    public final ArrayList a;

    public final ArrayList b;

    public final ArrayList c;

    public final ArrayList d;

    public final ArrayList e;

    /**
     * Each list starts from the registry's list in the same place (interceptors, mappers, keyers,
     * fetcher factories, decoder factories).
     */
    public ComponentRegistryBuilder(ComponentRegistry registry) {
        this.a = (ArrayList) CollectionsKt.toMutableList(registry.getInterceptors());
        this.b = (ArrayList) CollectionsKt.toMutableList(registry.getMappers());
        this.c = (ArrayList) CollectionsKt.toMutableList(registry.getKeyers());
        this.d = (ArrayList) CollectionsKt.toMutableList(registry.getFetcherFactories());
        this.e = (ArrayList) CollectionsKt.toMutableList(registry.getDecoderFactories());
    }

    /**
     * Adds to list b, while a(...) adds to list d, so the method names do not match the lists they
     * fill.
     */
    public final void b(Mapper factory, Class type) {
        this.b.add(new Pair(factory, type));
    }

    public final void a(Fetcher.Factory factory, Class type) {
        this.d.add(new Pair(factory, type));
    }
}
