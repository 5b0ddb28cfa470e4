/*
 * Keeps one lazily created FourthSingleton loader shared across the process.
 */
package raldezo;

import samarium.MultiVariantAdLoader;

public class FourthSingleton extends MultiVariantAdLoader {
    private static FourthSingleton instance;

    /**
     * Synchronization stops two first callers from each creating an instance.
     */
    public static synchronized FourthSingleton getInstance() {
        if (instance == null) {
            instance = new FourthSingleton();
        }
        return instance;
    }

    private FourthSingleton() {

    }
}
