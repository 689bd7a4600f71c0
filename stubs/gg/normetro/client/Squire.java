package gg.normetro.client;

import com.google.inject.Binder;
import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.client.Static;

/**
 * Stand-in for the host client's start, not the real one. It does the host's part and no more:
 * binds the stand-in services, creates the plug-in named on the command line, installs it as a
 * module, injects it, starts it, registers it on the event bus, runs the ticks (or until
 * {@link #stop()}), printing each tick's current task and the new game actions, draws the overlays
 * into a PNG file, then stops it.
 * <p>
 * Usage: {@code Squire <plug-in class> [ticks] [png file]}
 */
public final class Squire {
    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;

    private static Injector injector;
    private static SquirePlugin plugin;
    private static int ticks;
    private static int actionsShown;
    private static volatile boolean stopRequested;

    private Squire() {
    }

    public static void main(String[] args) throws ReflectiveOperationException, IOException {
        System.setProperty("java.awt.headless", "true");
        start(args[0], new Client());
        int count = args.length > 1 ? Integer.parseInt(args[1]) : 10;
        while (ticks < count && !stopRequested) {
            tick();
        }
        File png = new File(args.length > 2 ? args[2] : "target/overlay.png");
        drawOverlays(png);
        System.out.println("Overlays drawn into " + png);
        shutDown();
    }

    /** Starts the named plug-in on the given game client and new host services. */
    public static SquirePlugin start(String pluginClass, Client client) throws ReflectiveOperationException {
        Static.setClient(client);
        EventBus eventBus = new EventBus();
        ConfigManager configManager = new ConfigManager(eventBus);
        OverlayManager overlayManager = new OverlayManager();
        SquirePlugin created = (SquirePlugin) Class.forName(pluginClass).getDeclaredConstructor().newInstance();
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(EventBus.class).toInstance(eventBus);
            binder.bind(ConfigManager.class).toInstance(configManager);
            binder.bind(OverlayManager.class).toInstance(overlayManager);
            bindInstance(binder, created);
        }, created);
        plugin = created;
        ticks = 0;
        actionsShown = 0;
        stopRequested = false;
        created.startUp();
        eventBus.register(created);
        return created;
    }

    /** Runs one game tick of the plug-in's tasks and prints what happened. */
    public static void tick() {
        plugin.getManager().tick();
        ticks++;
        System.out.println("tick " + ticks + ": " + Objects.toString(plugin.getManager().getCurrentTask(), "no task acted"));
        List<String> actions = get(Client.class).getActions();
        for (String action : actions.subList(actionsShown, actions.size())) {
            System.out.println("  " + action);
        }
        actionsShown = actions.size();
    }

    /** Stops the plug-in and takes it off the event bus. */
    public static void shutDown() {
        get(EventBus.class).unregister(plugin);
        plugin.shutDown();
    }

    /** Asks the host to end the run. */
    public static void stop() {
        stopRequested = true;
    }

    public static boolean isStopRequested() {
        return stopRequested;
    }

    /** A service or part of the running plug-in, as the host's injector serves it. */
    public static <T> T get(Class<T> type) {
        return injector.getInstance(type);
    }

    /** Draws every overlay at the bottom left of a game-sized picture. */
    public static void drawOverlays(File png) throws IOException {
        BufferedImage canvas = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = canvas.createGraphics();
        graphics.setColor(new Color(60, 80, 50));
        graphics.fillRect(0, 0, WIDTH, HEIGHT);
        for (OverlayPanel overlay : get(OverlayManager.class).getOverlays()) {
            BufferedImage layer = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
            Graphics2D layerGraphics = layer.createGraphics();
            Dimension size = overlay.render(layerGraphics);
            layerGraphics.dispose();
            if (size != null) {
                int width = Math.min(size.width, WIDTH);
                int height = Math.min(size.height, HEIGHT);
                graphics.drawImage(layer.getSubimage(0, 0, width, height), 0, HEIGHT - height, null);
            }
        }
        graphics.dispose();
        png.getAbsoluteFile().getParentFile().mkdirs();
        ImageIO.write(canvas, "png", png);
    }

    @SuppressWarnings("unchecked")
    private static <T> void bindInstance(Binder binder, T instance) {
        binder.bind((Class<T>) instance.getClass()).toInstance(instance);
    }
}
