package com.bravedex.faceharmReloaded.commands;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Dispatches "/face" arguments to the matching face command object.
 */
public class FaceCommandCheck {

    private FileConfiguration config;
    // Face command objects, indexed in the same order as the player command list
    private FaceCommandInterface facePalm, faceDesk, face31337, faceDiv0, faceBatman, faceCactus, faceCar, faceCat,
            faceChuckNorris, faceDoge, faceExplode, faceFeels, faceFurnace, faceKeyboard, faceLightning, faceNail,
            faceNuke, faceShark, faceSingularity, faceSkyrim, faceSuicide, faceWindow;
    /**
     * Entry i must be the command for playerCommandList.get(i). Reordering either the list or this
     * array silently maps a name to the wrong face command.
     */
    private FaceCommandInterface[] faceArray;

    /**
     * Constructor to assign the configuration file provided
     *
     * Takes a configuration object and puts it into an array of objects of the
     * CommandFace classes
     *
     * @param configFile Config file object to use in check
     */
    public FaceCommandCheck(FileConfiguration configFile) {
        config = configFile;
        // Every face command is built once here and shares this one configuration object.
        facePalm = new CommandFacePalm(config);
        faceDesk = new CommandFaceDesk(config);
        face31337 = new CommandFace31337(config);
        faceDiv0 = new CommandFaceDiv0(config);
        faceBatman = new CommandFaceBatman(config);
        faceCactus = new CommandFaceCactus(config);
        faceCar = new CommandFaceCar(config);
        faceCat = new CommandFaceCat(config);
        faceChuckNorris = new CommandFaceChuckNorris(config);
        faceDoge = new CommandFaceDoge(config);
        faceExplode = new CommandFaceExplode(config);
        faceFeels = new CommandFaceFeels(config);
        faceFurnace = new CommandFaceFurnace(config);
        faceKeyboard = new CommandFaceKeyboard(config);
        faceLightning = new CommandFaceLightning(config);
        faceNail = new CommandFaceNail(config);
        faceNuke = new CommandFaceNuke(config);
        faceShark = new CommandFaceShark(config);
        faceSingularity = new CommandFaceSingularity(config);
        faceSkyrim = new CommandFaceSkyrim(config);
        faceSuicide = new CommandFaceSuicide(config);
        faceWindow = new CommandFaceWindow(config);
        // The order of this array literal defines the indices that checkArgs relies on.
        faceArray = new FaceCommandInterface[] {facePalm, faceDesk, face31337, faceDiv0, faceBatman, faceCactus, faceCar,
                faceCat, faceChuckNorris, faceDoge, faceExplode, faceFeels, faceFurnace, faceKeyboard, faceLightning,
                faceNail, faceNuke, faceShark, faceSingularity, faceSkyrim, faceSuicide, faceWindow};
    }
    /**
     * Processes and verifies integrity of "/face" arguments
     *
     * This method assumes that args.length == 0 is false and needs no verification
     *
     * @param sender Represents who sent the command (used for error message)
     * @param cmd Command used (not used here)
     * @param label Label used (generally "face")
     * @param args Command arguments made by sender
     * @param playerCommandList A list of commands that includes base and config command options
     * @return boolean dependent on if correct argument was executed
     */
    public boolean checkArgs(CommandSender sender, Command cmd, String label, String[] args,
                             ArrayList<String> playerCommandList) {

        // The list may hold at most the 22 entries of faceArray; a match at a higher index would
        // throw ArrayIndexOutOfBoundsException. Names are compared case-insensitively, and the
        // first match wins if names repeat.
        for (int i = 0; i < playerCommandList.size(); i++) {
            if (args[0].equalsIgnoreCase(playerCommandList.get(i))) {
                // The face command's own result is passed straight back to the caller.
                return faceArray[i].run(sender, args[0]);
            } else if (i == playerCommandList.size() - 1) {
                sender.sendMessage(ChatColor.GOLD + "[" + ChatColor.YELLOW + "Faceharm" +
                                   ChatColor.GOLD + "]" + ChatColor.RED + " Error: '" + ChatColor.GOLD +
                                   ChatColor.BOLD + args[0] + ChatColor.RESET + ChatColor.RED + "' is not" +
                                   " a valid argument." + "\nType " + ChatColor.AQUA + ChatColor.BOLD +
                                   "/face " + ChatColor.RESET + ChatColor.RED + "for all possible arguments.");
                return true;
            }
        }
        // This is reached only for an empty list, which sends no message and still reports
        // success.
        return true;
    }

}
