/*
 * Keeps one lazily created FirstSingleton loader shared across the process.
 */
package raldezo;

import samarium.StandardAdLoader;

public class FirstSingleton extends StandardAdLoader{

    private static FirstSingleton instance;

    /**
     * Synchronization stops two first callers from each creating an instance.
     */
    public static synchronized FirstSingleton getInstance() {
        if (instance == null) {
            instance = new FirstSingleton();
        }
        return instance;
    }

    private FirstSingleton() {

    }
}
