/*
 * These tests exercise a mod context's hooks: the item registry and class definer, which stop
 * working at shutdown, plus the serializer registry, the axe builder, attribute injection and
 * realm info. GameRegistries and RegistryRefresher are static and shared, so each test uses its
 * own ids and compares the counter against a value read beforehand. Game notices are counted on a
 * LogHolder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import dev.xdark.clientapi.Side;
import dev.xdark.clientapi.attribute.StandardAttributes;
import dev.xdark.clientapi.block.Block;
import dev.xdark.clientapi.entity.DataSerializer;
import dev.xdark.clientapi.entity.DataSerializers;
import dev.xdark.clientapi.item.Item;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.jvm.ClassDefiner;
import dev.xdark.clientapi.realm.RealmInfo;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;
import ru.cristalix.core.display.messages.ServerNameMessage;
import ru.cristalix.core.realm.RealmId;

class ItemRegistryTest {
	@Test
	void modItemsLeaveTheGameWithTheMod() {
		LogHolder game = new LogHolder();
		ModContext mod = new ModContext(Side.CLIENT, game, null);
		ItemRegistry items = mod.itemRegistry();
		Item item = new GameItem();
		Block block = () -> 7002;
		// The item is found by its number and by its namespace:path text; id 7002 gives the item
		// that the game mapped for the block.
		items.register(7001, new ResourceLocationImpl("t", "axe"), item);
		items.register(block);
		assertSame(item, items.getItem(7001));
		assertSame(item, items.getItem("t:axe"));
		assertSame(GameRegistries.blockItemMap.get(block), items.getItem(7002));
		int refreshes = RegistryRefresher.refreshes;
		mod.shutdown();
		assertNull(GameRegistries.itemRegistry.get(7001));
		assertNull(GameRegistries.itemRegistry.get(7002));
		assertNull(GameRegistries.blockItemMap.get(block));
		// Shutdown removes all three entries, notifies the game once and refreshes once.
		assertEquals(1, game.registryChanges);
		assertEquals(refreshes + 1, RegistryRefresher.refreshes);
	}

	@Test
	void gameIsToldOnceOfChangesAndCallsAreRefusedAfter() {
		LogHolder game = new LogHolder();
		// A context that registered nothing sends no notice when it shuts down.
		new ModContext(Side.CLIENT, game, null).shutdown();
		assertEquals(0, game.registryChanges);
		TrackingItemRegistry items = (TrackingItemRegistry) new ModContext(Side.CLIENT, game, null).itemRegistry();
		items.register(() -> 7011);
		items.shutdown();
		// The repeated shutdown sends no second notice, so the count stays at 1.
		items.shutdown();
		assertEquals(1, game.registryChanges);
		// After shutdown every lookup and registration fails, and the refused ids never reach the
		// game's registry.
		assertThrows(IllegalStateException.class, () -> items.getItem(7011));
		assertThrows(IllegalStateException.class, () -> items.getItem("block/7011"));
		assertThrows(IllegalStateException.class, () -> items.register(7012, new ResourceLocationImpl("t", "x"), new GameItem()));
		assertThrows(IllegalStateException.class, () -> items.register(() -> 7013));
		assertNull(GameRegistries.itemRegistry.get(7012));
		assertNull(GameRegistries.itemRegistry.get(7013));
	}

	@Test
	void classDefinerDefinesThroughTheGameUntilShutDown() throws Exception {
		ModContext mod = new ModContext(Side.CLIENT, new LogHolder(), null);
		ClassDefiner definer = mod.classDefiner();
		byte[] code = Vec3.class.getResourceAsStream("Vec3.class").readAllBytes();
		Class<?> cls = definer.defineClass("unnamed.Vec3", code, 0, code.length);
		assertEquals("unnamed.Vec3", cls.getName());
		// A different Class with the same name shows that the bytes were defined anew instead of
		// the loaded Vec3 being returned.
		assertNotSame(Vec3.class, cls);
		mod.shutdown();
		assertThrows(IllegalStateException.class, () -> definer.defineClass("unnamed.Vec3", code, 0, code.length));
	}

	@Test
	void serializersById() {
		DataSerializers serializers = new DataSerializerRegistry();
		DataSerializer<String> serializer = new DataSerializer<>() {
		};
		serializers.register(serializer, 7021);
		assertSame(serializer, ((SerializerWrapper<?>) serializers.getSerializer(7021)).delegate);
		// A null serializer fails with the parameter name as the message and leaves id 7022 unset.
		NullPointerException e = assertThrows(NullPointerException.class, () -> serializers.register(null, 7022));
		assertEquals("dataSerializer", e.getMessage());
		assertNull(serializers.getSerializer(7022));
		assertThrows(UnsupportedOperationException.class, () -> serializers.getId(serializer));
	}

	@Test
	void axeOfTheBuildersProperties() {
		AxeBuilder builder = new AxeBuilder();
		builder.material = ToolMaterial.IRON;
		builder.attackDamage = 8F;
		builder.registryName = new ResourceLocationImpl("t", "axe");
		builder.translationKey = "item.t.axe";
		AxeItem axe = (AxeItem) builder.build();
		assertSame(ToolMaterial.IRON, axe.material);
		assertEquals(8F, axe.attackDamage);
		// The builder sets no block set; the axe gets ToolBlockSets.AXE.
		assertSame(ToolBlockSets.AXE, axe.effectiveBlocks);
		assertSame(builder.registryName, axe.registryName);
		assertEquals("item.t.axe", axe.translationKey);
	}

	@Test
	void attributesInjectedInOrder() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// Standard output is captured to check the injector's log, and it is restored in finally
		// even when injection throws.
		System.setOut(new PrintStream(log, true));
		try {
			AttributeInjector.inject();
		} finally {
			System.setOut(out);
		}
		// id0 to id9 must hold the standard attributes in this order, from MAX_HEALTH to LUCK.
		assertArrayEquals(new Object[] {AttributeIds.id0, AttributeIds.id1, AttributeIds.id2, AttributeIds.id3, AttributeIds.id4,
				AttributeIds.id5, AttributeIds.id6, AttributeIds.id7, AttributeIds.id8, AttributeIds.id9},
				new Object[] {StandardAttributes.MAX_HEALTH, StandardAttributes.FOLLOW_RANGE, StandardAttributes.KNOCKBACK_RESISTANCE,
						StandardAttributes.MOVEMENT_SPEED, StandardAttributes.FLYING_SPEED, StandardAttributes.ATTACK_DAMAGE,
						StandardAttributes.ATTACK_SPEED, StandardAttributes.ARMOR, StandardAttributes.ARMOR_TOUGHNESS, StandardAttributes.LUCK});
		// The log must be exactly two lines, the start and then the finish with whole
		// milliseconds; \R accepts any line break.
		assertTrue(log.toString().matches("(?s)\\[Platform] Attribute injection\\.\\.\\.\\R\\[Platform] Attribute injection done in \\d+ ms\\R"), log.toString());
	}

	@Test
	void realmInfoFromServerName() {
		RealmInfoHolder holder = new RealmInfoHolder();
		holder.onServerName(new ServerNameMessage(new RealmId("SKY", 3), "Sky #3", "Skyblock", true));
		RealmInfo info = holder.getRealmInfo();
		assertEquals("SKY", info.getRealmName());
		assertEquals(3, info.getRealmId());
		assertEquals("Sky #3", info.getServerName());
		assertTrue(info.isLobby());
		// With a null server name, the third value, Skyblock, is used, and the lobby flag follows
		// the newer message.
		holder.onServerName(new ServerNameMessage(new RealmId("SKY", 4), null, "Skyblock", false));
		assertEquals("Skyblock", holder.getRealmInfo().getServerName());
		assertFalse(holder.getRealmInfo().isLobby());
	}
}
