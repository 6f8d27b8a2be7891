// Stand-in: Mojang's Brigadier, a small working command tree.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> getList) {
}
