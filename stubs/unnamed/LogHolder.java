// Stand-in for the game (the Minecraft client that loads this platform): its main class, which starts the platform.
package unnamed;

import dev.xdark.clientapi.ClientApi;
import dev.xdark.clientapi.event.inventory.WindowClick;
import dev.xdark.clientapi.event.lifecycle.GameQuit;
import dev.xdark.clientapi.event.render.AirBarRender;
import dev.xdark.clientapi.event.render.HungerRender;
import dev.xdark.clientapi.event.render.OrientCamera;
import dev.xdark.clientapi.event.window.WindowResize;
import dev.xdark.clientapi.game.Minecraft;
import dev.xdark.clientapi.inventory.ClickType;
import dev.xdark.clientapi.item.ItemRegistry;
import dev.xdark.clientapi.jvm.ClassDefiner;
import dev.xdark.clientapi.render.ScaledResolution;
import dev.xdark.feder.GlobalSerializers;

import org.apache.logging.log4j.LogManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class LogHolder implements Minecraft, ClientApi {
	static final Object logger = LogManager.getLogger("Minecraft");
	private final ItemRegistry itemRegistry = new GameItemRegistry();
	private final ClassDefiner classDefiner = new GameClassDefiner();
	volatile int registryChanges;

	/**
	 * Starts the platform with the mods whose ModInfo JSON files are named, runs one frame, then quits.
	 */
	public static void main(String[] args) throws IOException {
		LogHolder game = new LogHolder();
		List<ModInfo> infos = new ArrayList<>();
		for (String file : args) {
			infos.add(GlobalSerializers.fromJson(Files.readString(Path.of(file)), ModInfo.class));
		}
		List<LazyModMainProxy> mods = Bootstrap.start(game, infos);
		for (LazyModMainProxy mod : mods) {
			System.out.println("Loaded mod " + mod.getName() + " (" + mod.getId() + ")");
		}

		WindowResize.BUS.fire(ResolutionTracker.getInstance(new ScaledResolution(854, 480)));
		OrientCamera.BUS.fire(CameraOrientation.fromPartialTicks(0.5F));
		boolean airBar = !AirBarRender.BUS.fire(AirBarRenderHandler.INSTANCE.resetCancelled()).isCancelled();
		System.out.println(airBar ? "HUD: air bar drawn" : "HUD: air bar hidden");
		boolean hunger = !HungerRender.BUS.fire(CancellableHungerRender.INSTANCE.resetCancelled()).isCancelled();
		System.out.println(hunger ? "HUD: hunger bar drawn" : "HUD: hunger bar hidden");
		WindowClick.BUS.fire(new WindowClickEvent(0, 36, 0, ClickType.PICKUP));

		System.out.println("Quitting");
		String quit = Bootstrap.languageManager.translate("menu.quit");
		System.out.println("Menu: " + (quit != null ? quit : "menu.quit"));
		GameQuit.BUS.fire(new GameQuitListener());
		for (LazyModMainProxy mod : mods) {
			mod.unload();
		}
		System.exit(0);
	}

	void onRegistryChanged() {
		registryChanges++;
	}

	@Override
	public Minecraft minecraft() {
		return this;
	}

	@Override
	public ItemRegistry itemRegistry() {
		return itemRegistry;
	}

	@Override
	public ClassDefiner classDefiner() {
		return classDefiner;
	}
}
