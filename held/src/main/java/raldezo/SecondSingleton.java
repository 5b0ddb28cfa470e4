package raldezo;

import samarium.SecondSingletonBase;

public class SecondSingleton extends SecondSingletonBase {

    private static SecondSingleton instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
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
