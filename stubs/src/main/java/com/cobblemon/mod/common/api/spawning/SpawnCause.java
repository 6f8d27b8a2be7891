// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.api.spawning;

public record SpawnCause(SpawnBucket getBucket) {
}
