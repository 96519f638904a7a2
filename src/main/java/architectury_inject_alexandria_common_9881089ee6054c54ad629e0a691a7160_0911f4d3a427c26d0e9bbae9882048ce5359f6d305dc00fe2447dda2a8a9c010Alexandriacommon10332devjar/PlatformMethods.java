/*
 * Reports the platform this build targets by always returning the fixed string "neoforge".
 */
package architectury_inject_alexandria_common_9881089ee6054c54ad629e0a691a7160_0911f4d3a427c26d0e9bbae9882048ce5359f6d305dc00fe2447dda2a8a9c010Alexandriacommon10332devjar;

/**
 * Injected class implementations
 */
public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "neoforge";
    }
}
