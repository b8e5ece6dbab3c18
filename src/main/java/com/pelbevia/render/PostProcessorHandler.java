package com.pelbevia.render;

import com.pelbevia.config.PelbeViaConfig;

import net.minecraft.client.gl.PostEffectProcessor;
import net.minecraft.util.Identifier;

public class PostProcessorHandler {
    private static PostEffectProcessor shaderProcessor;
    private static Identifier shaderId = Identifier.of("pelbevia", "shaders/post/color_grade.json");
    private static boolean active = true;

    public static void updateUniforms() {
        if (shaderProcessor == null) return;
        

        PelbeViaConfig config = PelbeViaConfig.getInstance();
        


        try {
            shaderProcessor.setUniforms("u_Gamma", new float[]{config.gamma});
            shaderProcessor.setUniforms("u_Brightness", new float[]{config.brightness});
            shaderProcessor.setUniforms("u_Contrast", new float[]{config.contrast});
            shaderProcessor.setUniforms("u_Saturation", new float[]{config.saturation});
            shaderProcessor.setUniforms("u_Vibrance", new float[]{config.vibrance});
            shaderProcessor.setUniforms("u_Hue", new float[]{config.hue});
            

            shaderProcessor.setUniforms("u_Exposure", new float[]{config.exposure});

            shaderProcessor.setUniforms("u_Temperature", new float[]{config.temperature}); 
            shaderProcessor.setUniforms("u_Tint", new float[]{config.tint});
            

            shaderProcessor.setUniforms("u_RGBBalance", new float[]{config.redGain, config.greenGain, config.blueGain});

            shaderProcessor.setUniforms("u_Shadows", new float[]{config.shadows}); 
            shaderProcessor.setUniforms("u_Highlights", new float[]{config.highlights}); 
            shaderProcessor.setUniforms("u_Bloom", new float[]{config.bloom}); 
            

            shaderProcessor.setUniforms("u_FilterMode", new float[]{config.filterMode});



        } catch (Exception e) {
            // Failures while setting uniforms are ignored
        }
    }
    
    public static PostEffectProcessor getShaderProcessor() { return shaderProcessor; }
    public static void setShaderProcessor(PostEffectProcessor processor) { shaderProcessor = processor; }
    
    public static boolean isActive() { return active; }
    public static void setActive(boolean isActive) { active = isActive; }
}
