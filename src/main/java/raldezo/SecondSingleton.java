/*
 * Keeps one lazily created SecondSingleton loader shared across the process.
 */
package raldezo;

import samarium.AlternateAdLoader;

public class SecondSingleton extends AlternateAdLoader {

    private static SecondSingleton instance;

    /**
     * Synchronization stops two first callers from each creating an instance.
     */
    public static synchronized SecondSingleton getInstance() {
        if (instance == null) {
            instance = new SecondSingleton();
        }
        return instance;
    }

    private SecondSingleton() {

    }
}
