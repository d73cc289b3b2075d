// Stand-in for the game (the Minecraft client that loads this platform): an item.
package unnamed;

import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.resource.ResourceLocation;

class GameItem implements Item {
	ResourceLocation registryName;
	String translationKey;

	void setRegistryName(ResourceLocation registryName) {
		this.registryName = registryName;
	}

	void setTranslationKey(String translationKey) {
		this.translationKey = translationKey;
	}
}
