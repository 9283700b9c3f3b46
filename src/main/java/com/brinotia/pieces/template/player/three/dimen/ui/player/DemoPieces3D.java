/*
 * Runs the jME3 scene that shows a role model: it sets up lighting, a sky light probe, a fixed
 * camera and a background colour, then loads particle assets on a worker thread. The host drives
 * it through public methods that queue scene work onto the render thread: play, reload, saving the
 * role as a j3o file, and moving or scaling the role's mouth joints. The role, the particle
 * example and the init listener are held in fields and read through static accessors that the
 * anonymous Runnables call. simpleInitApp must run before play or saveDiyRoleJ3o, since the save
 * folder and the particle example are only set from it.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import com.jme3.anim.Joint;
import com.jme3.anim.SkinningControl;
import com.jme3.export.binary.BinaryExporter;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.LightProbe;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.post.FilterPostProcessor;
import com.jme3.post.filters.BloomFilter;
import com.jme3.post.filters.LightScatteringFilter;
import com.jme3.scene.CameraNode;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.system.JmeSystem;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.AxisAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.LightAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.LightData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil;
import com.pieces3d.particles.examples.ParticleExample;
import jme3utilities.MySpatial;
import com.jme3.app.SimpleApplication;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.EnumNames;
import com.callevex.android.inner.UtilHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DemoPieces3D extends SimpleApplication {
    protected Vector3f upVector = new Vector3f();
    protected Vector3f leftVector = new Vector3f();
    private final static Logger log = LoggerFactory.getLogger(DemoPieces3D.class);
    private Node targetNode;
    private float frustumSize = 8f;
    private LightAppState lightAppState;
    /**
     * Added to the root node in simpleInitApp and removed again in destroy.
     */
    private LightProbe lightProbe;
    /**
     * Written by the worker thread started in simpleInitApp, so it stays null until that thread
     * has built it.
     */
    private ParticleExample particleExample;
    /**
     * Read through getRole3D by reload, saveDiyRoleJ3o and the three mouth methods.
     */
    private Role3D role3D;
    private Material holoMaterial;
    private FilterPostProcessor filterPostProcessor;
    /**
     * Set only in simpleInitApp and always ends with File.separator, so saveDiyRoleJ3o can append
     * a bare file name.
     */
    String diyRoleSavePath;
    private CameraNode cameraNode;
    private OnRendererInit onRendererInit;

    /**
     * Passing AxisAppState to the SimpleApplication constructor replaces its default app states,
     * so the fly camera, stats view and debug keys are not attached.
     */
    public DemoPieces3D(OnRendererInit onRendererInit){
        super(new AxisAppState(false));
        this.onRendererInit=onRendererInit;

    }

    private void createMaterial() {
        holoMaterial = new Material(assetManager, "Shaders/hologram/hologram.j3md");
        holoMaterial.setColor("MainColor", new ColorRGBA(0f, 0.6f, 0.8f, 0.83f));
        holoMaterial.setColor("RimColor", new ColorRGBA(0.2f, 1f, 1f, 0.7f));
        holoMaterial.setFloat("Alpha", 0.3f);

        holoMaterial.setFloat("BarSpeed", 6f);
        holoMaterial.setFloat("BarDistance", 30f);
        holoMaterial.setFloat("FlickerSpeed", 20f);

        holoMaterial.setFloat("RimPower", 10.1f);
        holoMaterial.setFloat("GlitchIntensity", 0.5f);
        holoMaterial.setFloat("GlitchSpeed", 600f);

        holoMaterial.setFloat("GlowSpeed", 1f);
        holoMaterial.setFloat("GlowDistance", 0.6f);
    }



    /**
     * These static accessors take the instance explicitly and are called from the anonymous
     * Runnables with DemoPieces3D.this.
     */
    public static OnRendererInit getOnRendererInit(DemoPieces3D demoPieces3D) {
        return demoPieces3D.onRendererInit;
    }

    public static ParticleExample getParticleExample(DemoPieces3D demoPieces3D) {
        return demoPieces3D.particleExample;
    }

    public static Role3D getRole3D(DemoPieces3D demoPieces3D) {
        return demoPieces3D.role3D;
    }

    public static void setParticleExample(DemoPieces3D demoPieces3D, ParticleExample particleExample) {
        demoPieces3D.particleExample=particleExample;
    }

    public static void runInitFinish(DemoPieces3D demoPieces3D) {
        demoPieces3D.initFinish();
    }

    private void initBloomFilter(){
        filterPostProcessor = new FilterPostProcessor(assetManager);
        BloomFilter bloom = new BloomFilter();//Filter to add glow to the brightest parts of the view
        bloom.setDownSamplingFactor(2); // sets the factor how much the bloom is downsampled (result is half size at 2, quarter size at 4 etc.)
        bloom.setBlurScale(1.37f); // sets the scale of the blur relative to the downsampling
        bloom.setExposurePower(3.30f); // sets the exposure power of the effect
        bloom.setExposureCutOff(0.2f); // sets the exposure cur off (low values cause everything to bloom)
        bloom.setBloomIntensity(2.45f);//defines the strength of the effect that is added to the original image. Use low values below 1 for a subtle effect and high values to simulate overblown look
        viewPort.addProcessor(filterPostProcessor);
        filterPostProcessor.addFilter(bloom);
    }

    private void initCamera() {
        // The quaternion (0,1,0,0) is a half turn about Y; jME cameras look along +Z at identity,
        // so from z=35 the view points down -Z toward the origin.
        this.cam.setLocation(new Vector3f(0f, 0f, 35f));
        this.cam.setRotation(new Quaternion(0f, 1f, 0f, 0f));
        log.info(" initCamera");
    }
    private void initFinish() {
    }

    private void initLightFilter() {
        DirectionalLight dl= new DirectionalLight();
        Vector3f lightDirection=new Vector3f(-0.12f,-0.3729129f,0.74847335f);
        dl.setDirection(lightDirection);
        dl.setColor(ColorRGBA.White.clone().multLocal(2f));
        rootNode.addLight(dl);

        filterPostProcessor = new FilterPostProcessor(assetManager);
        Vector3f position = lightDirection.multLocal(-3000);
        LightScatteringFilter lightScattFilter = new LightScatteringFilter(position);
        filterPostProcessor.addFilter(lightScattFilter);
        viewPort.addProcessor(filterPostProcessor);
    }

    /**
     * 保存j3o模型文件
     *
     * @throws IOException 异常
     */
    private void saveJ3oModel(Spatial spatial, String path) throws IOException {
        File file = new File(path);
        // try-with-resources closes the stream even when save throws; if the target folder does
        // not exist the FileOutputStream constructor throws FileNotFoundException, which reaches
        // the caller as the IOException.
        try (OutputStream out = new FileOutputStream(file)) {
            BinaryExporter e = BinaryExporter.getInstance();
            e.save(spatial, out);
        }
    }

    private float setHeight(Spatial mouthGeom) {
        Vector3f[] bounds = MySpatial.findMinMaxCoords(mouthGeom);
        float h = (bounds[1].y - bounds[0].y);
        float s = 12f / h;
        log.info( " setHeight:"+s);
        mouthGeom.scale(s);
        return h;
    }

    @Override
    public void destroy() {
        // Removes the probe that simpleInitApp added and clears the scene before the base class
        // tears the application down.
        rootNode.removeLight(lightProbe);
        rootNode.detachAllChildren();
        super.destroy();
    }

    @Override
    public void destroyInput() {
        super.destroyInput();
    }

    /**
     * Queued so particleExample.play attaches to the scene on the render thread rather than on the
     * calling thread.
     */
    public void play(){
        enqueue((Runnable) () -> {
            particleExample.play(rootNode);
        });
    }

    /**
     * Everything under the root node is detached first, not only the role, so anything play
     * attached is removed as well; the role is then loaded through Role3D.loadFromPath with fixed
     * arguments and its spatial attached again.
     */
    public void reload(){
        enqueue(new Runnable() {
            @Override
            public void run() {
                rootNode.detachAllChildren();
                getRole3D(DemoPieces3D.this).loadFromPath(assetManager,new Vector3f(0f, -20f, 0f),18f,false);
                rootNode.attachChild(getRole3D(DemoPieces3D.this).getSpatial());
            }
        });

    }

    /**
     * The file name is the current time in milliseconds plus "_diy_face.j3o", so a later save gets
     * a new name; the role keeps only that bare name as its model path while the full path is
     * logged and returned.
     */
    public String saveDiyRoleJ3o() throws IOException {
        String jsonPathName=System.currentTimeMillis() + "_diy_face.j3o";
        String json=EnumNames.appendTwo(new StringBuilder(),diyRoleSavePath,jsonPathName);
        UtilHelper.logConcat(" saveDiyRoleJ3o path:",json,log);
        saveJ3oModel(getRole3D(this).getSpatial(),json);
        getRole3D(this).setModelPath(jsonPathName);
        return json;
    }

    /**
     * Sets an absolute, uniform scale of value/10 on the four lip joints and two cheek joints:
     * value 10 gives 1.0 and 15 gives 1.5. With no SkinningControl the call does nothing.
     */
    public void scaleMouth(int value){
        SkinningControl skinningControl= getRole3D(this).getSkinningControl();
        if(skinningControl!=null){
            Joint lipBL= skinningControl.getArmature().getJoint("lip.B.L");
            Joint lipTL=skinningControl.getArmature().getJoint("lip.T.L");
            Joint lipTR=skinningControl.getArmature().getJoint("lip.T.R");
            Joint lipBR=skinningControl.getArmature().getJoint("lip.B.R");
            Joint cheekBL=skinningControl.getArmature().getJoint("cheek.B.L");
            Joint cheekBR=skinningControl.getArmature().getJoint("cheek.B.R");
            float f=value/10f;
            Vector3f scale=new Vector3f(f, f, f);
            lipBL.setLocalScale(scale);
            lipTL.setLocalScale(scale);
            lipTR.setLocalScale(scale);
            lipBR.setLocalScale(scale);
            cheekBL.setLocalScale(scale);
            cheekBR.setLocalScale(scale);
        }
    }
    /**
     * Sets the Y of each joint's local translation to value * -0.0004, editing the vector from
     * getLocalTranslation in place: value 50 gives -0.02. The old Y is overwritten, so calling
     * twice with 50 leaves -0.02.
     */
    public void scaleMouthHeight(int value){
        SkinningControl skinningControl= getRole3D(this).getSkinningControl();
        if(skinningControl!=null){
            Joint lipBL= skinningControl.getArmature().getJoint("lip.B.L");
            Joint lipTL=skinningControl.getArmature().getJoint("lip.T.L");
            Joint lipTR=skinningControl.getArmature().getJoint("lip.T.R");
            Joint lipBR=skinningControl.getArmature().getJoint("lip.B.R");
            Joint cheekBL=skinningControl.getArmature().getJoint("cheek.B.L");
            Joint cheekBR=skinningControl.getArmature().getJoint("cheek.B.R");
            float i=value*-0.0004f;
            log.info( " scaleMouthHeight:"+i);
            lipBL.getLocalTranslation().setY(i);
            lipTL.getLocalTranslation().setY(i);
            lipTR.getLocalTranslation().setY(i);
            lipBR.getLocalTranslation().setY(i);
            cheekBL.getLocalTranslation().setY(i);
            cheekBR.getLocalTranslation().setY(i);
        }
    }
    /**
     * Unlike scaleMouthHeight, this adds to the current translation and only moves the four lip
     * joints, so repeated calls accumulate: two calls with 50 move the lower lips by -0.04 and the
     * upper lips by +0.04.
     */
    public void scaleMouthSize(int value){

        SkinningControl skinningControl= getRole3D(this).getSkinningControl();
        if(skinningControl!=null){
            Joint lipBL= skinningControl.getArmature().getJoint("lip.B.L");
            Joint lipTL=skinningControl.getArmature().getJoint("lip.T.L");
            Joint lipTR=skinningControl.getArmature().getJoint("lip.T.R");
            Joint lipBR=skinningControl.getArmature().getJoint("lip.B.R");
            // value 50 gives i = -0.02; a negative value reverses both directions.
            float i=value*-0.0004f;
            log.info( " scaleMouthHeight:"+i);
            // lower lip joints move one way, upper lip joints the opposite way
            lipBL.getLocalTranslation().addLocal(0f,i,0f);
            lipBR.getLocalTranslation().addLocal(0f,i,0f);
            lipTL.getLocalTranslation().addLocal(0f,-i,0f);
            lipTR.getLocalTranslation().addLocal(0f,-i,0f);
        }
    }

    @Override
    public void simpleInitApp() {
        // The main light points along (-1,-2,-3) at double white intensity and is handed, with an
        // ambient light and the LightData, to LightAppState to manage.
        LightData lightData=new LightData();
        Vector3f dir= new Vector3f(-1f, -2f, -3f);
        DirectionalLight mainLight=new DirectionalLight(
                dir,
                ColorRGBA.White.clone().multLocal(2f)
        );
        AmbientLight ambientLight=new AmbientLight();
        this.lightAppState=new LightAppState(lightData,mainLight,ambientLight);
        stateManager.attach(lightAppState);
        // The folder name is built from jME's storage folder and ends in a "custom" folder
        // followed by a separator.
        diyRoleSavePath= EnumNames.appendTwo(new StringBuilder().append(JmeSystem.getStorageFolder()),File.separator,"/persist/3dmaterial")+File.separator+"custom"+File.separator;
        viewPort.setBackgroundColor(ColorRGBA.fromRGBA255(157,201,228,255));
        // The probe asset is cast to LightProbe, so the j3o at this path must hold a LightProbe or
        // loading fails here with a ClassCastException.
        this.lightProbe=(LightProbe)assetManager.loadAsset("Models/scene/clearSky_probe.j3o");
        rootNode.addLight(this.lightProbe);
        ModelLoadUtil.init(assetManager);
        this.initCamera();
        // particle assets are loaded off the render thread, then initialization finishes on it
        new Thread(new Runnable() {
            @Override
            public void run() {
                setParticleExample(DemoPieces3D.this,new ParticleExample(assetManager));
                // This listener call runs on the worker thread, not the render thread, right after
                // the particle example is built.
                getOnRendererInit(DemoPieces3D.this).onLoadAssets(1,2);

                // initFinish is queued back onto the render thread, so it runs only after the
                // particle example has been assigned.
                enqueue(new Runnable() {
                    @Override
                    public void run() {
                        runInitFinish(DemoPieces3D.this);
                    }
                });
            }
        }).start();
    }





}
