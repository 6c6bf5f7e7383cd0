// Stand-in for the game's RayTraceResult: what the player looks at.
package net.minecraft.util.math;

public class RayTraceResult
{
}
