// The loader's and the game's part in starting the mod, no more: NeoForge or Fabric constructs the
// mod, then a server starts with one player in its overworld and, on a client, a Minecraft instance
// joins it with its level and player. main prints what the mod registered.
// Usage: Launcher neoforge|fabric client|server
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.architectury.event.events.client.ClientRawInputEvent;
import dev.architectury.event.events.common.CommandRegistrationEvent;
import dev.architectury.event.events.common.LifecycleEvent;
import dev.architectury.networking.NetworkManager;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.ClassNode;

import java.net.URI;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public class Launcher {
	public static MinecraftServer server;
	public static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		start(args[0], args[1]);
		Registry.ROOT.forEach((key, registry) -> registry.entries.keySet().forEach(id -> System.out.println(key.location() + " " + id)));
		var receivers = NetworkManager.RECEIVERS;
		NetworkManager.CODECS.keySet().forEach(id -> System.out.println("payload " + id + " received " + receivers.keySet().stream().filter(side -> receivers.get(side).containsKey(id)).toList()));
		server.getCommands().getDispatcher().commands.keySet().forEach(name -> System.out.println("command /" + name));
		if (Minecraft.getInstance() != null) {
			Minecraft.getInstance().keyMappings.forEach(key -> System.out.println("key " + key.getName() + " in " + key.getCategory()));
			System.out.println("key handlers " + ClientRawInputEvent.KEY_PRESSED.listeners.size());
		}
	}

	public static void start(String loader, String side) throws Exception {
		boolean client = side.equals("client");
		Minecraft minecraft = client ? new Minecraft() : null;
		IEventBus modBus = BusBuilder.builder().build();
		if (loader.equals("neoforge")) {
			for (Class<?> type : annotatedModClasses()) {
				if (type.isAnnotationPresent(Mod.class)) {
					// Only a public no-argument constructor is used here, whereas NeoForge can
					// also pass the mod's event bus, container or dist to the constructor.
					type.getConstructor().newInstance();
				}
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && subscriber.bus() == EventBusSubscriber.Bus.MOD
						&& Arrays.asList(subscriber.value()).contains(client ? Dist.CLIENT : Dist.DEDICATED_SERVER)) {
					modBus.register(type);
				}
			}
			if (client) {
				modBus.post(new FMLClientSetupEvent());
			}
		} else {
			JsonObject entrypoints = MixinAgent.metadata("fabric.mod.json").getAsJsonObject("entrypoints");
			for (JsonElement entrypoint : entrypoints.getAsJsonArray("main")) {
				((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
			}
			for (JsonElement entrypoint : client ? entrypoints.getAsJsonArray("client") : List.<JsonElement>of()) {
				((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
			}
		}

		server = new MinecraftServer(Path.of("run", "world"));
		LifecycleEvent.SERVER_BEFORE_START.invoker().stateChanged(server);
		// The build context is passed as null here, whereas Architectury hands listeners a real
		// CommandBuildContext.
		CommandRegistrationEvent.EVENT.invoker().register(server.getCommands().getDispatcher(), null,
				client ? Commands.CommandSelection.INTEGRATED : Commands.CommandSelection.DEDICATED);
		ServerLevel overworld = server.overworld();
		LifecycleEvent.SERVER_LEVEL_LOAD.invoker().act(overworld);
		player = new ServerPlayer(overworld);
		overworld.addFreshEntity(player);
		if (client) {
			minecraft.level = new ClientLevel();
			minecraft.player = new LocalPlayer(minecraft.level, player);
			minecraft.level.addFreshEntity(minecraft.player);
		}
	}

	/** The classes in the mod's jar or folder that carry a loader annotation; the rest stay unloaded. */
	private static List<Class<?>> annotatedModClasses() throws Exception {
		URI metadata = ClassLoader.getSystemResource("META-INF/neoforge.mods.toml").toURI();
		if (metadata.getScheme().equals("jar")) {
			FileSystems.newFileSystem(metadata, Map.of());
		}
		List<String> annotations = List.of(Type.getDescriptor(Mod.class), Type.getDescriptor(EventBusSubscriber.class));
		List<Class<?>> found = new ArrayList<>();
		try (Stream<Path> files = Files.walk(Path.of(metadata).getParent().getParent())) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				ClassNode node = new ClassNode();
				new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
				if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(annotation -> annotations.contains(annotation.desc))) {
					found.add(Class.forName(node.name.replace('/', '.')));
				}
			}
		}
		return found;
	}
}
