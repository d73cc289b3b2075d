/*
 * Builds the lookup table that maps a member reference as written in loaded code to the member to
 * use instead, mostly JDK and client API static factories redirected to implementation classes.
 * The constructor fills the map in one pass: it resolves implementation class names through
 * ClassNameResolver, puts entries directly, and passes itself to a series of addMappings helpers
 * that add their own entries to the same map. Because it is a HashMap, a later put with an equal
 * key replaces an earlier one, so the order of these calls decides which target wins for a
 * reference mapped twice.
 */
package unnamed;

import java.util.HashMap;

final class RerouteTable extends HashMap<MemberReference, MemberReference> {

	/**
	 * The size is only the initial HashMap capacity; more entries make the map grow rather than
	 * fail.
	 */
	RerouteTable(int size) {
		super(size);

		// Implementation names come from class objects rather than string literals, so each
		// replacement owner follows whatever name ClassNameResolver reports for that class.
		String systemPropertiesFactoryName = ClassNameResolver.resolve(SystemProperties.class);
		String threadUtilsFactoryName = ClassNameResolver.resolve(ThreadUtils.class);
		String modAsyncRunnerFactoryName = ClassNameResolver.resolve(ModAsyncRunner.class);
		String classLoaderHelperFactoryName = ClassNameResolver.resolve(ClassLoaderHelper.class);
		String containerFactoryName = ClassNameResolver.resolve(ContainerFactory.class);
		String dataParameterFactoryName = ClassNameResolver.resolve(DataParameterFactory.class);
		String searchTreeFactoryName = ClassNameResolver.resolve(SearchTreeFactory.class);
		String itemToolsFactoryName = ClassNameResolver.resolve(ItemSerializer.class);
		String resourceLocationFactoryName = ClassNameResolver.resolve(ResourceLocationFactory.class);
		String soundFactoryName = ClassNameResolver.resolve(SoundFactory.class);
		String pathsFactoryName = ClassNameResolver.resolve(PathsFactory.class);
		String eventBusLookupName = ClassNameResolver.resolve(EventBusLookup.class);

		// Entries like this keep the original method name and descriptor and swap only the owner,
		// so the arguments already pushed for the original call fit the replacement unchanged.
		put(MemberReference.of("java/util/concurrent/CompletableFuture", "runAsync", "(Ljava/lang/Runnable;)Ljava/util/concurrent/CompletableFuture;"),
		    MemberReference.of(modAsyncRunnerFactoryName, "runAsync", "(Ljava/lang/Runnable;)Ljava/util/concurrent/CompletableFuture;"));

		// The descriptor is part of the key, so the one-argument and two-argument getProperty
		// overloads each need their own entry.
		put(MemberReference.of("java/lang/System", "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"),
		    MemberReference.of(systemPropertiesFactoryName, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"));

		put(MemberReference.of("java/lang/System", "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"),
		    MemberReference.of(systemPropertiesFactoryName, "getProperty", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"));


		// Both Thread.sleep overloads, (J)V and (JI)V, are redirected; a call matching neither
		// descriptor finds no entry from this pair.
		put(MemberReference.of("java/lang/Thread", "sleep", "(J)V"), MemberReference.of(threadUtilsFactoryName, "sleep", "(J)V"));
		put(MemberReference.of("java/lang/Thread", "sleep", "(JI)V"), MemberReference.of(threadUtilsFactoryName, "sleep", "(JI)V"));

		// These helpers add whole groups of entries to this same map; any put after them with an
		// equal key overrides what they added.
		TextMethodMapper.addMappings(this);
		EntityMappings.addMappings(this);
		ScreenMappings.addMappings(this);
		ItemMappings.addMappings(this);
		BlockMappings.addMappings(this);
		SoundMappings.addMappings(this);
		GuiMappings.addMappings(this);
		KeyMappings.addMappings(this);

		String keyBindingFactoryName = ClassNameResolver.resolve(KeyBindingFactory.class);

		// This entry renames the target method to keyBindingBuilder while keeping the descriptor,
		// so the same builder type comes from a differently named factory method.
		put(MemberReference.of("dev/xdark/clientapi/settings/KeyBinding$Builder", "builder", "()Ldev/xdark/clientapi/settings/KeyBinding$Builder;"),
		    MemberReference.of(keyBindingFactoryName, "keyBindingBuilder", "()Ldev/xdark/clientapi/settings/KeyBinding$Builder;"));

		RenderHelperRemapper.addRenderHelperMappings(this);

		// Only the single-String Class.forName is matched; other forName overloads have different
		// descriptors and get no entry here.
		put(MemberReference.of("java/lang/Class", "forName", "(Ljava/lang/String;)Ljava/lang/Class;"),
		    MemberReference.of(classLoaderHelperFactoryName, "forName", "(Ljava/lang/String;)Ljava/lang/Class;"));

		// The target is named container instead of of; the descriptor, including the int argument,
		// is unchanged.
		put(MemberReference.of("dev/xdark/clientapi/inventory/ContainerLocalMenu", "of",
		                       "(Ljava/lang/String;Ldev/xdark/clientapi/text/Text;I)Ldev/xdark/clientapi/inventory/ContainerLocalMenu;"),
		    MemberReference.of(containerFactoryName, "container",
		                       "(Ljava/lang/String;Ldev/xdark/clientapi/text/Text;I)Ldev/xdark/clientapi/inventory/ContainerLocalMenu;"));

		put(MemberReference.of("dev/xdark/clientapi/entity/DataParameter", "of",
		                       "(ILdev/xdark/clientapi/entity/DataSerializer;)Ldev/xdark/clientapi/entity/DataParameter;"),
		    MemberReference.of(dataParameterFactoryName, "of",
		                       "(ILdev/xdark/clientapi/entity/DataSerializer;)Ldev/xdark/clientapi/entity/DataParameter;"));

		// Intrinsic registration receives the map mid-construction, after the entries above and
		// before those below.
		IntrinsicsRegistry.register(this);

		put(MemberReference.of("dev/xdark/clientapi/util/SearchTree", "of",
		                       "(Ljava/util/function/Function;)Ldev/xdark/clientapi/util/SearchTree;"),
		    MemberReference.of(searchTreeFactoryName, "of",
		                       "(Ljava/util/function/Function;)Ldev/xdark/clientapi/util/SearchTree;"));

		// read and write share one target class and keep their descriptors, including the
		// ItemStack and ByteBuf argument order.
		put(MemberReference.of("dev/xdark/clientapi/item/ItemTools", "read",
		                       "(Lio/netty/buffer/ByteBuf;)Ldev/xdark/clientapi/item/ItemStack;"),
		    MemberReference.of(itemToolsFactoryName, "read",
		                       "(Lio/netty/buffer/ByteBuf;)Ldev/xdark/clientapi/item/ItemStack;"));

		put(MemberReference.of("dev/xdark/clientapi/item/ItemTools", "write",
		                       "(Ldev/xdark/clientapi/item/ItemStack;Lio/netty/buffer/ByteBuf;)V"),
		    MemberReference.of(itemToolsFactoryName, "write",
		                       "(Ldev/xdark/clientapi/item/ItemStack;Lio/netty/buffer/ByteBuf;)V"));

		// The one-string and two-string ResourceLocation.of overloads are separate keys pointing
		// at same-named targets.
		put(MemberReference.of("dev/xdark/clientapi/resource/ResourceLocation", "of",
		                       "(Ljava/lang/String;)Ldev/xdark/clientapi/resource/ResourceLocation;"),
		    MemberReference.of(resourceLocationFactoryName, "of",
		                       "(Ljava/lang/String;)Ldev/xdark/clientapi/resource/ResourceLocation;"));

		put(MemberReference.of("dev/xdark/clientapi/resource/ResourceLocation", "of",
		                       "(Ljava/lang/String;Ljava/lang/String;)Ldev/xdark/clientapi/resource/ResourceLocation;"),
		    MemberReference.of(resourceLocationFactoryName, "of",
		                       "(Ljava/lang/String;Ljava/lang/String;)Ldev/xdark/clientapi/resource/ResourceLocation;"));

		ResourceMappings.addMappings(this);

		ParticleMappings.addMappings(this);

		// SoundEvent.of and the SoundRequest builder both use soundFactoryName as owner.
		put(MemberReference.of("dev/xdark/clientapi/sound/SoundEvent", "of",
		                       "(Ldev/xdark/clientapi/resource/ResourceLocation;)Ldev/xdark/clientapi/sound/SoundEvent;"),
		    MemberReference.of(soundFactoryName, "of",
		                       "(Ldev/xdark/clientapi/resource/ResourceLocation;)Ldev/xdark/clientapi/sound/SoundEvent;"));

		put(MemberReference.of("dev/xdark/clientapi/sound/SoundRequest$Builder", "builder",
		                       "()Ldev/xdark/clientapi/sound/SoundRequest$Builder;"),
		    MemberReference.of(soundFactoryName, "builder",
		                       "()Ldev/xdark/clientapi/sound/SoundRequest$Builder;"));

		PathMappings.addMappings(this);


		// The varargs Paths.get appears in bytecode as a String plus a String array, which is the
		// descriptor this key must match.
		put(MemberReference.of("java/nio/file/Paths", "get", "(Ljava/lang/String;[Ljava/lang/String;)Ljava/nio/file/Path;"),
		    MemberReference.of(pathsFactoryName, "get", "(Ljava/lang/String;[Ljava/lang/String;)Ljava/nio/file/Path;"));

		// The URI overload of Paths.get is a separate key with its own matching target.
		put(MemberReference.of("java/nio/file/Paths", "get", "(Ljava/net/URI;)Ljava/nio/file/Path;"),
		    MemberReference.of(pathsFactoryName, "get", "(Ljava/net/URI;)Ljava/nio/file/Path;"));

		// Event.bus calls go to the lookup class with the same name and descriptor.
		put(MemberReference.of("dev/xdark/clientapi/event/Event", "bus", "(Ljava/lang/Class;)Ldev/xdark/clientapi/event/EventBus;"),
		    MemberReference.of(eventBusLookupName, "bus","(Ljava/lang/Class;)Ldev/xdark/clientapi/event/EventBus;"));

		EventMappings.addMappings(this);

		String biomeFactoryName = ClassNameResolver.resolve(BiomeFactory.class);

		// Both builder factories share one class but use distinct method names, which also keeps
		// them apart, since Java cannot declare two no-argument methods that differ only in return
		// type.
		put(MemberReference.of("dev/xdark/clientapi/biome/Biome$Builder", "builder", "()Ldev/xdark/clientapi/biome/Biome$Builder;"),
		    MemberReference.of(biomeFactoryName, "biomeBuilder", "()Ldev/xdark/clientapi/biome/Biome$Builder;"));

		put(MemberReference.of("dev/xdark/clientapi/biome/BiomeProperties$Builder", "builder", "()Ldev/xdark/clientapi/biome/BiomeProperties$Builder;"),
		    MemberReference.of(biomeFactoryName, "propertiesBuilder", "()Ldev/xdark/clientapi/biome/BiomeProperties$Builder;"));


		// The implementation name is resolved inline for this single entry.
		put(MemberReference.of("dev/xdark/clientapi/util/ProceedActionResult", "of",
				                       "(Ldev/xdark/clientapi/util/ActionResult;Ljava/lang/Object;)Ldev/xdark/clientapi/util/ProceedActionResult;"),
				    MemberReference.of(ClassNameResolver.resolve(ProceedActionResultFactory.class), "of",
				                       "(Ldev/xdark/clientapi/util/ActionResult;Ljava/lang/Object;)Ldev/xdark/clientapi/util/ProceedActionResult;"));

		PacketRegistrationRemapper.addConnectionStateMappings(this);


		{
			// Each braced block limits its resolved name to the one entry that uses it.
			String modMainLifecycleName = ClassNameResolver.resolve(ModLifecycle.class);

			// This entry passes an explicit opcode to MemberReference.of, which
			// ProfilingMethodVisitor uses instead of the caller's opcode when it is not -1. The
			// target descriptor gains a ModMain parameter that takes the receiver an instance call
			// to unload leaves on the stack.
			put(MemberReference.of("dev/xdark/clientapi/ModMain", "unload", "()V"),
			    MemberReference.of(8, modMainLifecycleName, "unload", "(Ldev/xdark/clientapi/ModMain;)V"));
		}

		{
			String browserLauncherName = ClassNameResolver.resolve(BrowserLauncher.class);

			// Calls to the LWJGL Sys.openURL go to the launcher class with the same name and
			// descriptor.
			put(MemberReference.of("org/lwjgl/Sys", "openURL", "(Ljava/lang/String;)V"),
			    MemberReference.of(browserLauncherName, "openURL", "(Ljava/lang/String;)V"));
		}

		{
			String framebufferFactoryName = ClassNameResolver.resolve(FramebufferFactory.class);

			// Framebuffer.create maps to a method named framebuffer; the two ints, the boolean and
			// the Tessellator are passed through in the same order.
			put(MemberReference.of("dev/xdark/clientapi/render/Framebuffer", "create",
			                       "(IIZLdev/xdark/clientapi/render/Tessellator;)Ldev/xdark/clientapi/render/Framebuffer;"),
			    MemberReference.of(framebufferFactoryName, "framebuffer",
			                       "(IIZLdev/xdark/clientapi/render/Tessellator;)Ldev/xdark/clientapi/render/Framebuffer;"));
		}
	}
}
