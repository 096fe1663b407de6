// Plain stand-in for Minecraft 1.20.1 (see README): a model.
package net.minecraft.client.model;

public abstract class Model {
}
