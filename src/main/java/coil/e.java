package coil;

import android.content.Context;

import coil.util.l_2;

import kotlin.collections.EmptyList;

public final class e {
    public final Context a;

    public final coil.request.a_2 b;

    public b c;

    public final l_2 d;

    public e(Context context) {
        // Keeps the application context rather than the context passed in.
        this.a = context.getApplicationContext();
        this.b = coil.util.d_2.a;
        this.c = null;
        this.d = new l_2();
    }

    /**
     * If no registry has been set, an empty one with five empty lists is used. Each call builds a
     * new h_2.
     */
    public final h_2 a() {
        b registry = c;
        if (registry == null) {
            registry = new b(EmptyList.INSTANCE,
                    EmptyList.INSTANCE, EmptyList.INSTANCE, EmptyList.INSTANCE,
                    EmptyList.INSTANCE);
        }
        return new h_2(this.a, this.b, kotlin.a_2.c(new ImageLoader$Builder$build$1(this)),
                kotlin.a_2.c(new ImageLoader$Builder$build$2(this)), kotlin.a_2.c(ImageLoader$Builder$build$3.INSTANCE),
                registry, this.d);
    }

}
