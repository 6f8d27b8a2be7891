// Stand-in: Architectury API 13.
package dev.architectury.utils;

import dev.architectury.platform.Platform;
import java.util.function.Supplier;

public final class EnvExecutor {
    public static void runInEnv(Env env, Supplier<Runnable> task) {
        if (Platform.getEnvironment() == env) {
            task.get().run();
        }
    }
}
