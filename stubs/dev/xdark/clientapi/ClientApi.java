// Stand-in for the game's client API (dev.xdark.clientapi): only the members this platform calls.
package dev.xdark.clientapi;

import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.jvm.ClassDefiner;

public interface ClientApi {
	Minecraft minecraft();

	ItemRegistry itemRegistry();

	ClassDefiner classDefiner();
}
