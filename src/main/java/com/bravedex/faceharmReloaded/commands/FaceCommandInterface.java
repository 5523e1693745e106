package com.bravedex.faceharmReloaded.commands;

import org.bukkit.command.CommandSender;

/**
 * Interface to standardize object usage for the face command objects
 * See CommandFacePalm for example use
 *
 */
public interface FaceCommandInterface {
    // Standardizes functions using this interface

    /**
     * Runs the face command for the given sender
     *
     * @param sender Originator of the command.
     * @param arg The face argument that was used.
     * @return Boolean true = executed correctly
     */
    boolean run(CommandSender sender, String arg);
}
