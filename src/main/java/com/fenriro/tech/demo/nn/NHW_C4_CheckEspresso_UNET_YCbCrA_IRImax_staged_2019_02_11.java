/*
 * Builds, entirely in the constructor, a fixed 256x256 graph: six encoder levels, each a 3x3
 * convolution followed by 2x2 pooling, then a bottleneck convolution, then six decoder levels,
 * each a 3x3 convolution followed by a 2x enlargement, then an output convolution and a reshape.
 * Every activation is a blob placed at a fixed offset inside one workspace, WS_0. Each skip
 * connection is two adjacent channel slices of one concat blob, so the next decoder convolution
 * reads both halves with no separate concatenation stage. Parameter ranges run back to back from
 * layer to layer, and stages are appended in data-flow order. The three getters report the 256x256
 * size and the value 1.
 */
package com.fenriro.tech.demo.nn;

import androidx.annotation.Keep;

import e.c.b.e.d_2;
import e.c.b.g.o0.v;
import e.c.b.h.b;
import e.c.b.m.e_2;
import e.c.b.m.f_2;
import e.c.b.m.g_2;
import e.c.b.m.h_2;
import e.c.c.a.a.a;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Keep
public class NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11 extends a {
    /**
     * All graph construction happens here. Blobs must exist before the stages that reference them,
     * so the workspace comes first, then every blob, then the stages in the order data flows
     * through them.
     */
    public NHW_C4_CheckEspresso_UNET_YCbCrA_IRImax_staged_2019_02_11(String networkFilePath) {
        // Java requires the superclass constructor to run first, and nn is only read after it
        // returns.
        super(networkFilePath);
        f_2 espressoNet = nn;
        // A null nn fails here with a NullPointerException, before any blob is built.
        Objects.requireNonNull(espressoNet);
        g_2 workspaceBlobBuilder = new g_2(espressoNet);
        // The blob ranges declared below run contiguously from 0 up to 3065344, inside the 3327488
        // requested here. Any new or enlarged blob must still fit in this total.
        workspaceBlobBuilder.b(3327488);
        b WS_0 = workspaceBlobBuilder.a();

        // Every blob follows one pattern. The four shape numbers multiply to g (1*4*256*256 =
        // 262144), and e_5 is where the blob starts in WS_0. Each range begins where another ends,
        // so a change in one shape shifts every later offset.
        g_2 blobBuilder = e.b.a.a.a.g(nn, nn, 1, 4, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 0;
        blobBuilder.g = 262144;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer = blobBuilder.a();

        // Single-plane 256x256 blob written by the final reshape. Its e_5 of 262144 is where the
        // 262144-long input blob ends.
        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 1, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 262144;
        blobBuilder.g = 65536;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_reshape_M = blobBuilder.a();

        // Starts at 1376256, which is where concat_0 ends (327680 + 1048576). Each pooled encoder
        // output sits between two concat buffers.
        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 8, 128, 128);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 1376256;
        blobBuilder.g = 131072;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 16, 64, 64);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2031616;
        blobBuilder.g = 65536;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 32, 32, 32);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2359296;
        blobBuilder.g = 32768;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 48, 16, 16);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2490368;
        blobBuilder.g = 12288;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 64, 8, 8);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2535424;
        blobBuilder.g = 4096;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 96, 4, 4);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2551808;
        blobBuilder.g = 1536;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 128, 2, 2);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2553344;
        blobBuilder.g = 512;
        // The 2x2 spatial size comes from the bottleneck convolution, which uses no padding: 4 - 3
        // + 1 = 2.
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 128, 4, 4);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2553856;
        blobBuilder.g = 2048;
        // 128x4x4 = 2048 elements. This is the bottleneck output after doubling, and it sits at
        // 2553344 + 512.
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_ = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 96, 4, 4);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2555904;
        blobBuilder.g = 1536;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M = blobBuilder.a();

        // Skip connection: the upsampled and the encoder outputs are two channel slices of one buffer
        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 192, 8, 8);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2539520;
        blobBuilder.g = 12288;
        // Starts at 2539520, exactly where down_relu_4 ends (2535424 + 4096). Its size, 12288 =
        // 192*8*8, covers both 96-channel halves declared next.
        b TS_concat_5 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 96, 8, 8);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2539520;
        blobBuilder.g = 6144;
        // Setting d and f makes this blob a channel slice of TS_concat_5 that starts at channel 0.
        // Its e_5 therefore equals the parent's start.
        blobBuilder.d = TS_concat_5;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 96, 8, 8);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2545664;
        blobBuilder.g = 6144;
        blobBuilder.d = TS_concat_5;
        // The second slice begins at channel 96. Its e_5 of 2545664 is 2539520 + 96*8*8, so the
        // two halves together fill the parent with no overlap.
        blobBuilder.f = 96;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 64, 8, 8);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2557440;
        blobBuilder.g = 4096;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 128, 16, 16);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2502656;
        blobBuilder.g = 32768;
        // 128x16x16 = 32768, starting where down_relu_3 ends (2490368 + 12288). The slices below
        // split it 64 + 64.
        b TS_concat_4 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 64, 16, 16);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2502656;
        blobBuilder.g = 16384;
        blobBuilder.d = TS_concat_4;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 64, 16, 16);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2519040;
        blobBuilder.g = 16384;
        blobBuilder.d = TS_concat_4;
        blobBuilder.f = 64;
        // Written by the level-4 encoder convolution and read by the level-4 pooling. The decoder
        // later reads it again through TS_concat_4.
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 48, 16, 16);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2561536;
        blobBuilder.g = 12288;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 96, 32, 32);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2392064;
        blobBuilder.g = 98304;
        // 96x32x32 split 48 + 48. The second slice starts at 2392064 + 48*32*32 = 2441216.
        b TS_concat_3 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 48, 32, 32);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2392064;
        blobBuilder.g = 49152;
        blobBuilder.d = TS_concat_3;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 48, 32, 32);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2441216;
        blobBuilder.g = 49152;
        blobBuilder.d = TS_concat_3;
        blobBuilder.f = 48;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 32, 32, 32);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2573824;
        blobBuilder.g = 32768;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 64, 64, 64);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2097152;
        blobBuilder.g = 262144;
        // 64x64x64 split 32 + 32. The second slice starts at 2097152 + 32*64*64 = 2228224.
        b TS_concat_2 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 32, 64, 64);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2097152;
        blobBuilder.g = 131072;
        blobBuilder.d = TS_concat_2;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 32, 64, 64);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2228224;
        blobBuilder.g = 131072;
        blobBuilder.d = TS_concat_2;
        blobBuilder.f = 32;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 16, 64, 64);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2606592;
        blobBuilder.g = 65536;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 32, 128, 128);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 1507328;
        blobBuilder.g = 524288;
        // 32x128x128 split 16 + 16. The second slice starts at 1507328 + 16*128*128 = 1769472.
        b TS_concat_1 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 16, 128, 128);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 1507328;
        blobBuilder.g = 262144;
        blobBuilder.d = TS_concat_1;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 16, 128, 128);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 1769472;
        blobBuilder.g = 262144;
        blobBuilder.d = TS_concat_1;
        blobBuilder.f = 16;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 8, 128, 128);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2672128;
        blobBuilder.g = 131072;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 16, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 327680;
        blobBuilder.g = 1048576;
        // The largest concat blob, 16x256x256 = 1048576. It starts at 327680, where reshape_M ends
        // (262144 + 65536).
        b TS_concat_0 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 8, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 327680;
        blobBuilder.g = 524288;
        blobBuilder.d = TS_concat_0;
        blobBuilder.f = 0;
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0 = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 8, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 851968;
        blobBuilder.g = 524288;
        blobBuilder.d = TS_concat_0;
        blobBuilder.f = 8;
        // The second half begins at 327680 + 8*256*256 = 851968. The first encoder convolution
        // writes straight into it.
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M = blobBuilder.a();

        blobBuilder = e.b.a.a.a.g(nn, nn, 1, 4, 256, 256);
        blobBuilder.c = WS_0;
        blobBuilder.e_5 = 2803200;
        blobBuilder.g = 262144;
        // The last blob, 4x256x256 starting at 2803200, ends at 3065344, the top of all blob
        // ranges declared here.
        b TS_operation_YCbCrA_IRI_UNET_relu_activation_out_convolution = blobBuilder.a();

        // Camera input
        f_2 cameraNet = nn;
        // W takes the object in nn and the blob this stage writes. If it returns an empty list,
        // construction aborts with a RuntimeException, a check that only this stage performs.
        List cameraOutputs = e.b.a.a.a.W(cameraNet, TS_operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer);
        if (cameraOutputs.isEmpty()) {
            throw new RuntimeException("Cannot find Output Operand");
        }
        // The builder is seeded with reshape_M, the blob the final reshape writes. The pooling
        // stages pass their input blob in this position.
        e.c.b.d.b.b_2 cameraParamsBuilder = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_reshape_M);
        cameraParamsBuilder.a.addAll(cameraOutputs);
        e.c.b.d.b cameraParams = cameraParamsBuilder.b();
        Objects.requireNonNull(cameraNet);
        e.c.d.a.d("createCameraInput Start");
        // Built from the same a_4 and b fields that every pooling and unpooling stage also
        // receives.
        e.c.b.e.b cameraInput = new e.c.b.e.b(cameraNet.a_4, cameraNet.b, cameraParams);
        e.c.d.a.d("createCameraInput End");
        // Registered with 1, whereas pooling and unpooling stages are registered with 2. Every
        // stage name is its output blob's name plus ".float32".
        cameraNet.d.add(new e.c.b.h.g_2(1, cameraInput, "operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer.float32"));

        // Encoder, level 0
        e.c.b.m.b downConv0 = nn.i();
        // Reads the 4x256x256 input and writes 8 channels into the second slice of TS_concat_0.
        downConv0.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer;
        downConv0.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M);
        downConv0.i = 3;
        downConv0.j = 3;
        // With a 3x3 kernel, padding of 1 on each side keeps 256x256 unchanged, as the output
        // shape confirms.
        downConv0.b(1, 1, 1, 1);
        downConv0.k = 1;
        downConv0.l = 1;
        downConv0.o = 0;
        // Parameter ranges follow one running offset. p = 3*3*inC*outC = 3*3*4*8 = 288, q = o + p
        // = 288, and r is the output channel count, 8. The next layer's o is q + r = 296.
        downConv0.p = 288;
        downConv0.q = 288;
        downConv0.r = 8;
        downConv0.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M.float32";
        // d() is called only after every field is set, and it completes the stage.
        downConv0.d();
        f_2 poolNet0 = nn;
        // W receives the pooled output blob, and c below receives the convolution output that the
        // pooling reads.
        ArrayList poolOutputs0 = e.b.a.a.a.W(poolNet0, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M);
        e.c.b.d.b.b_2 poolParamsBuilder0 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_0_M);
        poolParamsBuilder0.a.addAll(poolOutputs0);
        poolParamsBuilder0.j = 1;
        // The 2x2 settings with zero padding halve each side, as the shapes confirm: 8x256x256
        // becomes 8x128x128.
        poolParamsBuilder0.c(2, 2);
        poolParamsBuilder0.e = new int[]{2, 2};
        poolParamsBuilder0.f = v.b(0, 0, 0, 0);
        // The helper builds the parameters from the builder; the string passed in is the same one
        // the other stages log before construction.
        e.c.b.d.b poolParams0 = e.b.a.a.a.d(poolParamsBuilder0, poolNet0, "createMaxPooling Start");
        d_2 maxPooling0 = new d_2(poolNet0.a_4, poolNet0.b, poolParams0);
        e.c.d.a.d("createMaxPooling End");
        // d0 registers the pooling stage with 2 into poolNet0.d, next to the convolution added
        // just before it.
        e.b.a.a.a.d0(2, maxPooling0, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M.float32", poolNet0.d);

        // Encoder, level 1
        e.c.b.m.b downConv1 = nn.i();
        downConv1.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_0_M;
        downConv1.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M);
        downConv1.i = 3;
        downConv1.j = 3;
        downConv1.b(1, 1, 1, 1);
        downConv1.k = 1;
        downConv1.l = 1;
        // o = 288 + 8 = 296, p = 9*8*16 = 1152, q = 296 + 1152 = 1448.
        downConv1.o = 296;
        downConv1.p = 1152;
        downConv1.q = 1448;
        downConv1.r = 16;
        downConv1.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M.float32";
        downConv1.d();
        f_2 poolNet1 = nn;
        ArrayList poolOutputs1 = e.b.a.a.a.W(poolNet1, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M);
        e.c.b.d.b.b_2 poolParamsBuilder1 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_1_M);
        poolParamsBuilder1.a.addAll(poolOutputs1);
        poolParamsBuilder1.j = 1;
        poolParamsBuilder1.c(2, 2);
        poolParamsBuilder1.e = new int[]{2, 2};
        poolParamsBuilder1.f = v.b(0, 0, 0, 0);
        e.c.b.d.b poolParams1 = e.b.a.a.a.d(poolParamsBuilder1, poolNet1, "createMaxPooling Start");
        d_2 maxPooling1 = new d_2(poolNet1.a_4, poolNet1.b, poolParams1);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPooling1, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M.float32", poolNet1.d);

        // Encoder, level 2
        e.c.b.m.b downConv2 = nn.i();
        downConv2.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_1_M;
        downConv2.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M);
        downConv2.i = 3;
        downConv2.j = 3;
        downConv2.b(1, 1, 1, 1);
        downConv2.k = 1;
        downConv2.l = 1;
        // o = 1448 + 16 = 1464, p = 9*16*32 = 4608, q = 6072.
        downConv2.o = 1464;
        downConv2.p = 4608;
        downConv2.q = 6072;
        downConv2.r = 32;
        downConv2.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M.float32";
        downConv2.d();
        f_2 poolNet2 = nn;
        ArrayList poolOutputs2 = e.b.a.a.a.W(poolNet2, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M);
        e.c.b.d.b.b_2 poolParamsBuilder2 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_2_M);
        poolParamsBuilder2.a.addAll(poolOutputs2);
        poolParamsBuilder2.j = 1;
        poolParamsBuilder2.c(2, 2);
        poolParamsBuilder2.e = new int[]{2, 2};
        poolParamsBuilder2.f = v.b(0, 0, 0, 0);
        e.c.b.d.b poolParams2 = e.b.a.a.a.d(poolParamsBuilder2, poolNet2, "createMaxPooling Start");
        d_2 maxPooling2 = new d_2(poolNet2.a_4, poolNet2.b, poolParams2);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPooling2, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M.float32", poolNet2.d);

        // Encoder, level 3
        e.c.b.m.b downConv3 = nn.i();
        downConv3.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_2_M;
        downConv3.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M);
        downConv3.i = 3;
        downConv3.j = 3;
        downConv3.b(1, 1, 1, 1);
        downConv3.k = 1;
        downConv3.l = 1;
        // o = 6072 + 32 = 6104, p = 9*32*48 = 13824, q = 19928.
        downConv3.o = 6104;
        downConv3.p = 13824;
        downConv3.q = 19928;
        downConv3.r = 48;
        downConv3.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M.float32";
        downConv3.d();
        f_2 poolNet3 = nn;
        ArrayList poolOutputs3 = e.b.a.a.a.W(poolNet3, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M);
        e.c.b.d.b.b_2 poolParamsBuilder3 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_3_M);
        poolParamsBuilder3.a.addAll(poolOutputs3);
        poolParamsBuilder3.j = 1;
        poolParamsBuilder3.c(2, 2);
        poolParamsBuilder3.e = new int[]{2, 2};
        poolParamsBuilder3.f = v.b(0, 0, 0, 0);
        e.c.b.d.b poolParams3 = e.b.a.a.a.d(poolParamsBuilder3, poolNet3, "createMaxPooling Start");
        d_2 maxPooling3 = new d_2(poolNet3.a_4, poolNet3.b, poolParams3);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPooling3, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M.float32", poolNet3.d);

        // Encoder, level 4
        e.c.b.m.b downConv4 = nn.i();
        downConv4.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_3_M;
        downConv4.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M);
        downConv4.i = 3;
        downConv4.j = 3;
        downConv4.b(1, 1, 1, 1);
        downConv4.k = 1;
        downConv4.l = 1;
        // o = 19928 + 48 = 19976, p = 9*48*64 = 27648, q = 47624.
        downConv4.o = 19976;
        downConv4.p = 27648;
        downConv4.q = 47624;
        downConv4.r = 64;
        downConv4.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M.float32";
        downConv4.d();
        f_2 poolNet4 = nn;
        ArrayList poolOutputs4 = e.b.a.a.a.W(poolNet4, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M);
        e.c.b.d.b.b_2 poolParamsBuilder4 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_4_M);
        poolParamsBuilder4.a.addAll(poolOutputs4);
        poolParamsBuilder4.j = 1;
        poolParamsBuilder4.c(2, 2);
        poolParamsBuilder4.e = new int[]{2, 2};
        poolParamsBuilder4.f = v.b(0, 0, 0, 0);
        e.c.b.d.b poolParams4 = e.b.a.a.a.d(poolParamsBuilder4, poolNet4, "createMaxPooling Start");
        d_2 maxPooling4 = new d_2(poolNet4.a_4, poolNet4.b, poolParams4);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPooling4, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M.float32", poolNet4.d);

        // Encoder, level 5
        e.c.b.m.b downConv5 = nn.i();
        downConv5.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_4_M;
        // The output is the second half of TS_concat_5, which the level-5 pooling and then upConv4
        // both read.
        downConv5.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M);
        downConv5.i = 3;
        downConv5.j = 3;
        downConv5.b(1, 1, 1, 1);
        downConv5.k = 1;
        downConv5.l = 1;
        // o = 47624 + 64 = 47688, p = 9*64*96 = 55296, q = 102984.
        downConv5.o = 47688;
        downConv5.p = 55296;
        downConv5.q = 102984;
        downConv5.r = 96;
        downConv5.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M.float32";
        downConv5.d();
        f_2 poolNet5 = nn;
        ArrayList poolOutputs5 = e.b.a.a.a.W(poolNet5, TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M);
        e.c.b.d.b.b_2 poolParamsBuilder5 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_donw_conv_5_M);
        poolParamsBuilder5.a.addAll(poolOutputs5);
        poolParamsBuilder5.j = 1;
        poolParamsBuilder5.c(2, 2);
        poolParamsBuilder5.e = new int[]{2, 2};
        poolParamsBuilder5.f = v.b(0, 0, 0, 0);
        e.c.b.d.b poolParams5 = e.b.a.a.a.d(poolParamsBuilder5, poolNet5, "createMaxPooling Start");
        d_2 maxPooling5 = new d_2(poolNet5.a_4, poolNet5.b, poolParams5);
        e.c.d.a.d("createMaxPooling End");
        e.b.a.a.a.d0(2, maxPooling5, "operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M.float32", poolNet5.d);

        // Bottleneck
        e.c.b.m.b midConv = nn.i();
        midConv.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_down_relu_5_M;
        midConv.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M);
        midConv.i = 3;
        midConv.j = 3;
        // Zero padding here is what shrinks 4x4 to 2x2. Changing it to 1 would need a 4x4 mid_conv
        // blob and new offsets for everything after it.
        midConv.b(0, 0, 0, 0);
        midConv.k = 1;
        midConv.l = 1;
        // u = 1 is set here and on every decoder convolution, but on none of the encoder ones.
        midConv.u = 1;
        // o = 102984 + 96 = 103080, p = 9*96*128 = 110592, q = 213672.
        midConv.o = 103080;
        midConv.p = 110592;
        midConv.q = 213672;
        midConv.r = 128;
        midConv.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M.float32";
        midConv.d();
        f_2 unpoolNetMid = nn;
        ArrayList unpoolOutputsMid = e.b.a.a.a.W(unpoolNetMid, TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_);
        e.c.b.d.b.b_2 unpoolParamsBuilderMid = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_conv__M_M);
        // The helper is given the builder's list, the unpooling outputs and the factors 2, 2. The
        // result doubles 2x2 into the 128x4x4 mid_upsampling blob.
        e.c.b.d.b unpoolParamsMid = e.b.a.a.a.e(unpoolParamsBuilderMid.a, unpoolOutputsMid, unpoolParamsBuilderMid, 2, 2);
        Objects.requireNonNull(unpoolNetMid);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPoolingMid = new e.c.b.e.f_2(unpoolNetMid.a_4, unpoolNetMid.b, unpoolParamsMid);
        e.c.d.a.d("create UnPooling END");
        // f0 registers the unpooling stage with 2, the same value the pooling stages use.
        e.b.a.a.a.f0(2, unPoolingMid, "operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_.float32", unpoolNetMid.d);

        // Decoder, level 5
        e.c.b.m.b upConv5 = nn.i();
        upConv5.d = TS_operation_YCbCrA_IRI_UNET_relu_activation_mid_upsampling_;
        upConv5.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M);
        upConv5.i = 3;
        upConv5.j = 3;
        upConv5.b(1, 1, 1, 1);
        upConv5.k = 1;
        upConv5.l = 1;
        upConv5.u = 1;
        // o = 213672 + 128 = 213800, p = 9*128*96 = 110592.
        upConv5.o = 213800;
        upConv5.p = 110592;
        upConv5.q = 324392;
        upConv5.r = 96;
        upConv5.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M.float32";
        upConv5.d();
        f_2 unpoolNet5 = nn;
        ArrayList unpoolOutputs5 = e.b.a.a.a.W(unpoolNet5, TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5);
        e.c.b.d.b.b_2 unpoolParamsBuilder5 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_5_M_M);
        e.c.b.d.b unpoolParams5 = e.b.a.a.a.e(unpoolParamsBuilder5.a, unpoolOutputs5, unpoolParamsBuilder5, 2, 2);
        Objects.requireNonNull(unpoolNet5);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPooling5 = new e.c.b.e.f_2(unpoolNet5.a_4, unpoolNet5.b, unpoolParams5);
        e.c.d.a.d("create UnPooling END");
        // Writes the first half of TS_concat_5, so the decoder output and the encoder output now
        // sit side by side.
        e.b.a.a.a.f0(2, unPooling5, "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_5.float32", unpoolNet5.d);

        // Decoder, level 4
        e.c.b.m.b upConv4 = nn.i();
        // Reads all 192 channels of TS_concat_5, so p = 9*192*64 = 110592.
        upConv4.d = TS_concat_5;
        upConv4.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M);
        upConv4.i = 3;
        upConv4.j = 3;
        upConv4.b(1, 1, 1, 1);
        upConv4.k = 1;
        upConv4.l = 1;
        upConv4.u = 1;
        upConv4.o = 324488;
        upConv4.p = 110592;
        upConv4.q = 435080;
        upConv4.r = 64;
        upConv4.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M.float32";
        upConv4.d();
        f_2 unpoolNet4 = nn;
        ArrayList unpoolOutputs4 = e.b.a.a.a.W(unpoolNet4, TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4);
        e.c.b.d.b.b_2 unpoolParamsBuilder4 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_4_M_M);
        e.c.b.d.b unpoolParams4 = e.b.a.a.a.e(unpoolParamsBuilder4.a, unpoolOutputs4, unpoolParamsBuilder4, 2, 2);
        Objects.requireNonNull(unpoolNet4);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPooling4 = new e.c.b.e.f_2(unpoolNet4.a_4, unpoolNet4.b, unpoolParams4);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unPooling4, "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_4.float32", unpoolNet4.d);

        // Decoder, level 3
        e.c.b.m.b upConv3 = nn.i();
        // Reads TS_concat_4, with 128 channels: p = 9*128*48 = 55296 and o = 435080 + 64 = 435144.
        upConv3.d = TS_concat_4;
        upConv3.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M);
        upConv3.i = 3;
        upConv3.j = 3;
        upConv3.b(1, 1, 1, 1);
        upConv3.k = 1;
        upConv3.l = 1;
        upConv3.u = 1;
        upConv3.o = 435144;
        upConv3.p = 55296;
        upConv3.q = 490440;
        upConv3.r = 48;
        upConv3.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M.float32";
        upConv3.d();
        f_2 unpoolNet3 = nn;
        ArrayList unpoolOutputs3 = e.b.a.a.a.W(unpoolNet3, TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3);
        e.c.b.d.b.b_2 unpoolParamsBuilder3 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_3_M_M);
        e.c.b.d.b unpoolParams3 = e.b.a.a.a.e(unpoolParamsBuilder3.a, unpoolOutputs3, unpoolParamsBuilder3, 2, 2);
        Objects.requireNonNull(unpoolNet3);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPooling3 = new e.c.b.e.f_2(unpoolNet3.a_4, unpoolNet3.b, unpoolParams3);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unPooling3, "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_3.float32", unpoolNet3.d);

        // Decoder, level 2
        e.c.b.m.b upConv2 = nn.i();
        // Reads the 96 channels of TS_concat_3: p = 9*96*32 = 27648.
        upConv2.d = TS_concat_3;
        upConv2.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M);
        upConv2.i = 3;
        upConv2.j = 3;
        upConv2.b(1, 1, 1, 1);
        upConv2.k = 1;
        upConv2.l = 1;
        upConv2.u = 1;
        upConv2.o = 490488;
        upConv2.p = 27648;
        upConv2.q = 518136;
        upConv2.r = 32;
        upConv2.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M.float32";
        upConv2.d();
        f_2 unpoolNet2 = nn;
        ArrayList unpoolOutputs2 = e.b.a.a.a.W(unpoolNet2, TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2);
        e.c.b.d.b.b_2 unpoolParamsBuilder2 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_2_M_M);
        e.c.b.d.b unpoolParams2 = e.b.a.a.a.e(unpoolParamsBuilder2.a, unpoolOutputs2, unpoolParamsBuilder2, 2, 2);
        Objects.requireNonNull(unpoolNet2);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPooling2 = new e.c.b.e.f_2(unpoolNet2.a_4, unpoolNet2.b, unpoolParams2);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unPooling2, "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_2.float32", unpoolNet2.d);

        // Decoder, level 1
        e.c.b.m.b upConv1 = nn.i();
        // Reads the 64 channels of TS_concat_2: p = 9*64*16 = 9216, q = 518168 + 9216 = 527384.
        upConv1.d = TS_concat_2;
        upConv1.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M);
        upConv1.i = 3;
        upConv1.j = 3;
        upConv1.b(1, 1, 1, 1);
        upConv1.k = 1;
        upConv1.l = 1;
        upConv1.u = 1;
        upConv1.o = 518168;
        upConv1.p = 9216;
        upConv1.q = 527384;
        upConv1.r = 16;
        upConv1.v_2 = "operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M.float32";
        upConv1.d();
        f_2 unpoolNet1 = nn;
        ArrayList unpoolOutputs1 = e.b.a.a.a.W(unpoolNet1, TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1);
        e.c.b.d.b.b_2 unpoolParamsBuilder1 = e.b.a.a.a.c(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_1_M_M);
        e.c.b.d.b unpoolParams1 = e.b.a.a.a.e(unpoolParamsBuilder1.a, unpoolOutputs1, unpoolParamsBuilder1, 2, 2);
        Objects.requireNonNull(unpoolNet1);
        e.c.d.a.d("create UnPooling START");
        e.c.b.e.f_2 unPooling1 = new e.c.b.e.f_2(unpoolNet1.a_4, unpoolNet1.b, unpoolParams1);
        e.c.d.a.d("create UnPooling END");
        e.b.a.a.a.f0(2, unPooling1, "operation_YCbCrA_IRI_UNET_relu_activation_upsampling_1.float32", unpoolNet1.d);

        // Decoder, level 0
        e.c.b.m.b upConv0 = nn.i();
        // Reads the 32 channels of TS_concat_1: p = 9*32*8 = 2304.
        upConv0.d = TS_concat_1;
        upConv0.c.add(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M);
        upConv0.i = 3;
        upConv0.j = 3;
        upConv0.b(1, 1, 1, 1);
        upConv0.k = 1;
        upConv0.l = 1;
        upConv0.u = 1;
        upConv0.o = 527400;
        upConv0.p = 2304;
        // The arguments continue the q/r pattern: 527400 + 2304 = 529704, with 8 output channels.
        upConv0.e(529704, 8);
        // Takes the same ".float32" name string that the other convolutions assign to v_2.
        upConv0.c("operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M.float32");
        upConv0.d();

        h_2 upsampling0 = nn.n();
        // Doubles the 8x128x128 up_conv_0 into the first half of TS_concat_0, beside the first
        // encoder convolution's output.
        upsampling0.b(TS_operation_YCbCrA_IRI_UNET_relu_activation_up_conv_0_M_M);
        upsampling0.e(TS_operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0);
        upsampling0.a(2, 2);
        upsampling0.c("operation_YCbCrA_IRI_UNET_relu_activation_upsampling_0.float32");
        upsampling0.d();

        // Reads all 16 channels of TS_concat_0 with a 3x3 kernel and writes 4 channels.
        e.c.b.m.b outConvolution = e.b.a.a.a.f(nn, TS_concat_0, TS_operation_YCbCrA_IRI_UNET_relu_activation_out_convolution, 3, 3);
        outConvolution.b(1, 1, 1, 1);
        outConvolution.f(1, 1);
        // The weight range continues from 529704 + 8 = 529712, with 9*16*4 = 576 entries.
        outConvolution.g(529712, 576);
        // Biases start at 529712 + 576 = 530288, with one per output channel. Parameters end at
        // 530292.
        outConvolution.e(530288, 4);
        outConvolution.c("operation_YCbCrA_IRI_UNET_relu_activation_out_convolution.float32");
        outConvolution.d();

        e_2 reshape = nn.l();
        reshape.a(TS_operation_YCbCrA_IRI_UNET_relu_activation_out_convolution);
        // The target holds a single 256x256 plane, a quarter of the 4x256x256 source. The 1 passed
        // with it matches getMaskChannel.
        reshape.b(TS_operation_YCbCrA_IRI_UNET_relu_activation_reshape_M, 1);
        reshape.c("operation_YCbCrA_IRI_UNET_relu_activation_reshape_M.float32");
        // The last stage. Its output reshape_M is also the blob the camera-input stage was seeded
        // with.
        reshape.d();
    }

    @Override
    public int getMaskChannel() {
        // 1, the value passed with reshape_M to the final reshape.
        return 1;
    }

    @Override
    public int getInputSizeX() {
        // Every full-size blob above is 256 wide. A different size would change every shape,
        // offset and size in the constructor.
        return 256;
    }

    @Override
    public int getInputSizeY() {
        // Matches the 256 rows of TS_operation_YCbCrA_IRI_UNET_relu_activation_in_YCbCr_layer.
        return 256;
    }
}
