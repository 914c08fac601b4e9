/*
 * Wraps a Bukkit player with at most one repeating particle task and an optional pet entity. The
 * five public effect methods all funnel into start, which cancels the previous task through the
 * shared Tests.tasks map keyed by this instance, then schedules a runnable that calls draw every
 * tick with a rising tick count and the player's current location. draw picks the shape from the
 * shape code and places particles, using circle for the ring shapes or the WING table for wings.
 * Because the map is keyed by this object, stopTask only finds tasks that were started through the
 * same instance. turnOffAllParticles cancels every entry in that map, whichever player owns it.
 */
package fancy.partly.version2;

import fancy.partly.version2.util.ParticleEffect;
import fancy.partly.version2.util.Tests;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * A player as the plugin sees them: their particle task (its id in Tests.tasks) and their pet.
 * Object's equals is kept, so each join gives a new entry.
 */
public class FancyPlayer {

    /**
     * Shape codes passed from the public methods to draw; draw's last branch has no test, so any
     * code other than the first four also draws wings.
     */
    private static final int ROTATION = 0, SPIRAL = 1, TORNADO = 2, TRAIL = 3, WINGS = 4;

    // Wing outline points (sideways, up); drawn mirrored on both sides of the back.
    private static final double[][] WING = {{0.2, 1.5}, {0.5, 1.8}, {0.9, 2.0}, {1.2, 1.8}, {1.1, 1.4}, {0.8, 1.1}, {0.4, 1.0}, {0.6, 1.4}};

    public Player player;
    /**
     * Null when there is no pet; it can also hold a dead entity, which hasPet treats as no pet.
     */
    public Entity pet;

    public FancyPlayer(Player player) {
        this.player = player;
    }

    public void sendMessage(String message) {
        player.sendMessage(message);
    }

    public void close() {
        player.closeInventory();
    }

    public void rotation(ParticleEffect first, boolean twoParticles, ParticleEffect second) {
        // When twoParticles is false the second effect becomes null, so draw's null checks skip it
        // whatever was passed.
        start(ROTATION, first, twoParticles ? second : null);
    }

    public void spiral(ParticleEffect first, boolean twoParticles, ParticleEffect second) {
        start(SPIRAL, first, twoParticles ? second : null);
    }

    public void tornado(ParticleEffect first, boolean twoParticles, ParticleEffect second) {
        start(TORNADO, first, twoParticles ? second : null);
    }

    public void trail(ParticleEffect first, boolean twoParticles, ParticleEffect second) {
        start(TRAIL, first, twoParticles ? second : null);
    }

    public void helix(ParticleEffect effect) {
        // Uses the WINGS shape; draw never shows a second effect for wings.
        start(WINGS, effect, null);
    }

    // Replaces the running effect with one drawn every tick around the player's current location.
    private void start(final int shape, final ParticleEffect first, final ParticleEffect second) {
        // Cancels the old task first; otherwise the put below would overwrite its id and leave it
        // running with no way to stop it.
        stopTask();
        BukkitRunnable task = new BukkitRunnable() {

            // Per-task counter starting at 0, so each new effect restarts its angle at 0.
            int tick;

            @Override
            public void run() {
                // Reads the location on every run, so the shape follows the player as they move.
                draw(shape, tick++, player.getLocation(), first, second);
            }
        };
        // No delay, then one run per tick.
        task.runTaskTimer(PartlyFancy.instance, 0, 1);
        Tests.tasks.put(this, task.getTaskId());
    }

    // A full turn every 20 ticks; the second effect goes opposite the first, or at the waist.
    private void draw(int shape, int tick, Location at, ParticleEffect first, ParticleEffect second) {
        // For example, tick 5 gives π/2, so the first particle sits at offset (0, +radius) in x
        // and z.
        double angle = tick * Math.PI / 10;
        if (shape == ROTATION) {
            circle(at, 2, 0.8, angle, first, second);
        } else if (shape == SPIRAL) {
            // Height climbs 0.05 per tick and wraps every 40 ticks: tick 30 gives 1.5, tick 40
            // gives 0. The angle makes two turns per climb.
            circle(at, (tick % 40) / 20.0, 0.7, angle, first, second);
        } else if (shape == TORNADO) {
            // Six rings at heights 0 to 2.5, with radius growing from 0.2 to 1.2. Each ring is
            // shifted by its height in radians, which twists the stack. The 0.5 steps are exact in
            // binary, so the 2.5 ring is drawn.
            for (double height = 0; height <= 2.5; height += 0.5) {
                circle(at, height, 0.2 + height * 0.4, angle + height, first, second);
            }
        } else if (shape == TRAIL) {
            // Needs no angle: one particle at the feet and the second effect one block above.
            first.display(at);
            if (second != null) second.display(at.clone().add(0, 1, 0));
        } else {
            // Behind the back is (sin yaw, -cos yaw) and sideways (cos yaw, sin yaw).
            double yaw = Math.toRadians(at.getYaw());
            for (double[] point : WING) {
                for (int side = -1; side <= 1; side += 2) {
                    // 8 points × 2 sides give 16 particles per tick. With yaw 90, sin is 1 and cos
                    // is 0, so x gets +0.3 and z gets ±point[0].
                    first.display(at.clone().add(Math.sin(yaw) * 0.3 + Math.cos(yaw) * point[0] * side, point[1], -Math.cos(yaw) * 0.3 + Math.sin(yaw) * point[0] * side));
                }
            }
        }
    }

    private void circle(Location at, double height, double radius, double angle, ParticleEffect first, ParticleEffect second) {
        first.display(at.clone().add(Math.cos(angle) * radius, height, Math.sin(angle) * radius));
        // The negated offset puts the second effect 180° round the same ring.
        if (second != null) second.display(at.clone().add(-Math.cos(angle) * radius, height, -Math.sin(angle) * radius));
    }

    private void stopTask() {
        // remove returns the stored id, so a second call finds null and cancels nothing.
        Integer task = Tests.tasks.remove(this);
        if (task != null) Bukkit.getScheduler().cancelTask(task);
    }

    public void turnOffParticle() {
        stopTask();
        sendMessage(PartlyFancy.prefix + "§bYour particles have been turned off!");
    }

    public void turnOffAllParticles(boolean tell) {
        // Cancels every player's task, not only this player's; clearing afterwards drops the now
        // stale ids.
        for (int task : Tests.tasks.values()) {
            Bukkit.getScheduler().cancelTask(task);
        }
        Tests.tasks.clear();
        if (tell) sendMessage(PartlyFancy.prefix + "§bYou have turned off everyone's particles!");
    }

    public boolean hasPet() {
        return pet != null && !pet.isDead();
    }

    public void turnOffPet(boolean tell) {
        // Also removes a dead pet. The message is sent whenever tell is true, even if there was no
        // pet.
        if (pet != null) {
            pet.remove();
            pet = null;
        }
        if (tell) sendMessage(PartlyFancy.prefix + "§bYour pet has been removed!");
    }
}
