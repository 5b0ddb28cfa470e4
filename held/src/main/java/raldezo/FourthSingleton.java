package raldezo;

import samarium.FourthSingletonBase;

public class FourthSingleton extends FourthSingletonBase {
    private static FourthSingleton instance;

    /**
     * Synchronized so concurrent first calls create only one instance.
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
