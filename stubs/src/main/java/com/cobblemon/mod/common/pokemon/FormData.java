// Stand-in: Cobblemon 1.7.
package com.cobblemon.mod.common.pokemon;

public record FormData(String getName) {
}
