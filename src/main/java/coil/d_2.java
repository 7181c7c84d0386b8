package coil;

public interface d_2 extends coil.request.f_2 {

    /**
     * Interface fields are implicitly static and final, so every user shares this one instance.
     */
    c_2 a = new c_2();
}
