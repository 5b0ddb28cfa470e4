/*
 * Keeps one lazily created ThirdSingleton loader shared across the process.
 */
package raldezo;

import samarium.MultiAdLoader;

public class ThirdSingleton extends MultiAdLoader{

    private static ThirdSingleton instance;

    /**
     * Synchronization stops two first callers from each creating an instance.
     */
    public static synchronized ThirdSingleton getInstance() {
        if (instance == null) {
            instance = new ThirdSingleton();
        }
        return instance;
    }

    private ThirdSingleton() {

    }
}
