/*
 * Copies the five component lists of an existing registry into new mutable lists, so entries can
 * be appended without changing the source registry's lists. The two add overloads each append a
 * pair of a component and its data class, one to mappers and one to fetcherFactories.
 * Interceptors, keyers and decoder factories can be changed only through the public fields.
 */
package coil;

import coil.fetch.Fetcher;
import coil.map.Mapper;

import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ComponentRegistryBuilder {

    public final ArrayList interceptors;

    public final ArrayList mappers;

    public final ArrayList keyers;

    public final ArrayList fetcherFactories;

    public final ArrayList decoderFactories;

    /**
     * Each list starts from the field of registry with the same name.
     */
    public ComponentRegistryBuilder(ComponentRegistry registry) {
        // The cast holds because toMutableList on a collection builds a new ArrayList.
        this.interceptors = (ArrayList) CollectionsKt.toMutableList(registry.getInterceptors());
        this.mappers = (ArrayList) CollectionsKt.toMutableList(registry.getMappers());
        this.keyers = (ArrayList) CollectionsKt.toMutableList(registry.getKeyers());
        this.fetcherFactories = (ArrayList) CollectionsKt.toMutableList(registry.getFetcherFactories());
        this.decoderFactories = (ArrayList) CollectionsKt.toMutableList(registry.getDecoderFactories());
    }

    public final void add(Mapper mapper, Class type) {
        // The lists and the Pair are raw types, so nothing checks that the class matches what the
        // mapper accepts.
        this.mappers.add(new Pair(mapper, type));
    }

    public final void add(Fetcher.Factory factory, Class type) {
        this.fetcherFactories.add(new Pair(factory, type));
    }
}
